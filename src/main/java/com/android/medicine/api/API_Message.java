/*
 * Static wrappers for the expert message box and order notices. Each builds an HM_HttpTask with
 * the caller's parameters and an ET_ event that names the task, then queues it through
 * HttpFactory's task interface. Fetch, read and delete of order notices all report through
 * ET_OrderMsg with different task ids, so one subscriber can branch on the id.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.messagebox.BN_NoticeIndexVo;
import com.android.medicine.bean.messagebox.ET_MessageBox;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.bean.message.store.BN_NoticeBody;
import com.android.medicineCommon.bean.message.store.ET_BranchNotice;
import com.android.medicineCommon.bean.message.store.ET_OrderMsg;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;

public class API_Message {

    /**
     *专家APP消息盒子首页
     *@url  /h5/notice/expert/index
     */
    public  static void getMessageBox(Context context, HttpParamsModel httpParamsModel){
        // The message box index reply is reported under the fixed TASKID_QUERY_MBR_INDEX_FROM_BOX
        // and parsed into BN_NoticeIndexVo.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5+ "h5/notice/expert/index");
        httpTaskParams.httpParams = httpParamsModel;
        httpTaskParams.etHttpResponse = new ET_MessageBox(ET_MessageBox.TASKID_QUERY_MBR_INDEX_FROM_BOX, new BN_NoticeIndexVo());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 按照总类清除消息数量
     * @param context
     * @param httpParamsModel
     */
    public  static void clearNotice(Context context, HttpParamsModel httpParamsModel,int taskId){
        // Sent as PUT. The caller picks the task id, so different clear actions can be told apart
        // in their ET_BranchNotice replies.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.PUT, FinalDataBase.BASE_URL_NEW_H5+ "h5/notice/expert/clear");
        httpTaskParams.httpParams = httpParamsModel;
        httpTaskParams.etHttpResponse = new ET_BranchNotice(taskId, new BN_NoticeBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 查询公告
     * @param context
     * @param httpParamsModel
     */
    public  static void getOrderMsg(Context context, HttpParamsModel httpParamsModel){
        // The order notice list comes from the H5 base, while read and delete below use
        // BASE_URL_NEW.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5+ "h5/notice/expert/queryOrderNotices");
        httpTaskParams.httpParams = httpParamsModel;
        httpTaskParams.etHttpResponse = new ET_OrderMsg(ET_OrderMsg.TASKID_GET_ORDERALL, new BN_NoticeBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 公告读取
     * @param context
     * @param httpParamsModel
     */
    public  static void readOrderMsg(Context context, HttpParamsModel httpParamsModel){
        // Marking a notice read yields a base body under TASKID_READ_ORDER.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalDataBase.BASE_URL_NEW+ "message/order/read");
        httpTaskParams.httpParams = httpParamsModel;
        httpTaskParams.etHttpResponse = new ET_OrderMsg(ET_OrderMsg.TASKID_READ_ORDER, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 删除公告
     * @param context
     * @param httpParamsModel
     */
    public  static void delOrderMsg(Context context, HttpParamsModel httpParamsModel){
        // Removal is sent as PUT and reported under TASKID_DEL_ORDER with a base body.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.PUT, FinalDataBase.BASE_URL_NEW+ "message/order/removeByCustomer");
        httpTaskParams.httpParams = httpParamsModel;
        httpTaskParams.etHttpResponse = new ET_OrderMsg(ET_OrderMsg.TASKID_DEL_ORDER, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

}
