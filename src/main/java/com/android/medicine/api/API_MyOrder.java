/*
 * Sends the app's order HTTP requests through the shared task interface from HttpFactory, with one
 * static method per server endpoint. Each method builds an HM_HttpTask holding the context, HTTP
 * method, full URL, request parameters and a response event, then hands it to doTask. None of the
 * methods returns a value, so results can only come back through that event. The first four
 * methods create the event themselves with a fixed ET_OrderMsg task id. The rest take an
 * ET_MyOrder built by the caller, so the caller decides how their replies are told apart.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.messagebox.order.ET_MyOrder;
import com.android.medicine.bean.order.hm.HM_OrderOperator;
import com.android.medicine.bean.order.hm.HM_QureyOrder;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.bean.message.store.BN_OrderMsgBody;
import com.android.medicineCommon.bean.message.store.BN_StoreRedPointBody;
import com.android.medicineCommon.bean.message.store.ET_OrderMsg;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;

public class API_MyOrder {
    /**
     * Sends a fresh, empty HttpParamsModel. The URL comes from FinalDataBase's H5 base, whereas
     * the ET_MyOrder methods below use FinalData's. The reply is tagged
     * TASKID_UPDATE_ORDER_RED_POINT and paired with a BN_StoreRedPointBody.
     */
    public static void getOrderRedPoint(Context context){
        HM_HttpTask task=new HM_HttpTask(context, HttpType.GET,FinalDataBase.BASE_URL_NEW_H5+"h5/maicromall/order/getNewOrderCountByExpert");
        task.httpParams=new HttpParamsModel();
        task.etHttpResponse=new ET_OrderMsg(ET_OrderMsg.TASKID_UPDATE_ORDER_RED_POINT,new BN_StoreRedPointBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }
    /**
     * Passes the caller's parameters through unchanged. It is the only method here whose event
     * carries a BN_OrderMsgBody, tagged TASKID_GET_ORDERALL.
     */
    public static void getOrderMsg(Context context,HttpParamsModel httpModel){
        HM_HttpTask task=new HM_HttpTask(context, HttpType.GET,FinalDataBase.BASE_URL_NEW+"message/order/queryStore");
        task.httpParams=httpModel;
        task.etHttpResponse=new ET_OrderMsg(ET_OrderMsg.TASKID_GET_ORDERALL,new BN_OrderMsgBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * The read and delete calls pair their events with the common MedicineBaseModelBody rather
     * than a body of their own. Reading is sent as POST key-value and deleting as PUT.
     */
    public static void readOrderMsg(Context context,HttpParamsModel model){
        HM_HttpTask task=new HM_HttpTask(context, HttpType.POST_KEY_VALUE,FinalDataBase.BASE_URL_NEW+"message/order/read");
        task.httpParams=model;
        task.etHttpResponse=new ET_OrderMsg(ET_OrderMsg.TASKID_READ_ORDER,new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    public static void delOrderMsg(Context context,HttpParamsModel model){
        HM_HttpTask task=new HM_HttpTask(context, HttpType.PUT,FinalDataBase.BASE_URL_NEW+"message/order/removeByCustomer");
        task.httpParams=model;
        task.etHttpResponse=new ET_OrderMsg(ET_OrderMsg.TASKID_DEL_ORDER,new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }


    /**
     * From here on every method uses the long HM_HttpTask constructor: the params object, two
     * false flags, the caller's event and three nulls. These methods set no task id of their own,
     * so whatever identifies the reply lives in the event the caller passes.
     */
    public static void getOrdersByPage(Context context, HM_QureyOrder qureyOrder, ET_MyOrder event) {
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/maicromall/order/queryExpertOrders",
                qureyOrder, false, false, event, null, null, null));
    }

    /**
     * Writes (operating on an order, filling logistics, refunding) go out as POST key-value, and
     * lookups as GET.
     */
    public static void orderOperator(Context context, HM_OrderOperator orderOperator, ET_MyOrder event) {
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/maicromall/order/operateExpertOrder",
                orderOperator, false, false, event, null, null, null));
    }

    public static void queryLC(Context context, HttpParamsModel qureyLC, ET_MyOrder event) {
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/maicromall/order/queryLCInfo",
                qureyLC, false, false, event, null, null, null));
    }

    /**
     * Calls the same queryReasons4Cancel endpoint as queryCancelReason below with identical
     * arguments, so the two requests differ only in the event the caller supplies.
     */
    public static void queryRefuseReason(Context context, HttpParamsModel qureyRefuseReason, ET_MyOrder event) {
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/maicromall/order/queryReasons4Cancel",
                qureyRefuseReason, false, false, event, null, null, null));
    }

    public static void queryCancelReason(Context context, HttpParamsModel qureyRefuseReason, ET_MyOrder event) {
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/maicromall/order/queryReasons4Cancel",
                qureyRefuseReason, false, false, event, null, null, null));
    }

    public static void fillLogistics(Context context, HttpParamsModel fillLogistics, ET_MyOrder event) {
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/maicromall/order/fillLogistics",
                fillLogistics, false, false, event, null, null, null));
    }

    public static void queryShopOrderDetail(Context context, HttpParamsModel qureyShopOrderDetail, ET_MyOrder event) {
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/maicromall/order/queryExpertOrderDetail",
                qureyShopOrderDetail, false, false, event, null, null, null));
    }

    public static void refundOrder(Context context, HttpParamsModel refundOrder, ET_MyOrder event) {
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/maicromall/order/operateExpertOrderRefund",
                refundOrder, false, false, event, null, null, null));
    }
}
