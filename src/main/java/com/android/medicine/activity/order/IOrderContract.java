/*
 * Groups the model and view interfaces used by the order screens. The model interfaces only fire
 * requests tagged with a taskId and return nothing. The view interfaces receive the results, and
 * the list and detail views share IOrderBaseView's progress, dialog, logistics and toast
 * callbacks.
 */
package com.android.medicine.activity.order;

import android.content.Context;
import android.os.Bundle;

import com.android.medicine.bean.messagebox.order.BN_MyOrderListBodyData;
import com.android.medicine.bean.messagebox.order.BN_QueryLCData;
import com.android.medicine.bean.messagebox.order.BN_QueryOrderDetailBody;
import com.android.medicine.mvp.IBaseView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public interface IOrderContract {

    /**
     * Order actions common to the list and detail screens, each tagged with the caller's taskId.
     */
    interface IOrderBaseModel{
        void operatorOrder(int taskId,String token,String orderId,int operate,String rejectReason,String confirmCode);
        void getCancelReason(int taskId);
        void getLC(int taskId);
        void getRefuseReason(int taskId);
        void fillLogistics(int taskId, String orderId, String company,String companyCode,String billNo);
        void refundOrder(int taskId,String token, String orderId, BigDecimal money, String remark);
    }
    /**
     * Callbacks for results of the base actions: reason lists, logistics choices, progress and
     * navigation to logistics pages.
     */
    interface IOrderBaseView extends IBaseView {
        void showTakingOrderSuccess();
        void showProgressWheel(boolean show, String msg);
        void showCancelOrderDialog(ArrayList<String> r);
        void showRefuseOrderView(ArrayList<String> r);
        void showLogisticsChooseView(ArrayList<BN_QueryLCData> lc);
        void showNoDataUI(boolean show);
        /**
         * Re-declares the toast inherited from IBaseView, so implementers still provide a single
         * toast(String).
         */
        @Override
        void toast(String toastContent);
        void disMissLogisticsDialog();
        void toFillLogisticsPage(String orderId, String shipChannel, int shipWay, String shipOrderCode);
        void toLogisticsDetails(String shipChannel, String shipOrderCode);


    }

    interface IOrderPageModel {
        /**
         * The parameters cover a status filter, paging and an uploadInvoice filter.
         */
        void getOrderList(int taskId,String token,int status,int currentPage, int pageSize, int uploadInvoice);
        void toOrderDetail(Context context, Bundle b);
    }

    /**
     * Adds paging and refresh state to the base view, plus navigation to an order's detail.
     */
    interface IOrderPageView extends IOrderBaseView {
        void loadFinish();
        void setOrderList(List<BN_MyOrderListBodyData> mListDatas);
        void setNoMoreData(boolean b);
        void setErrorPage();
        void setNetWorkError();
        void setRefreshing(boolean b);
        void toOrderDetail(int orderId,int type);

    }

    interface IOrderDetailModel{
        /**
         * Takes the order id as a String.
         */
        void getOrderDetail(int taskId, String orderID);
    }

    interface IOrderDetailView extends IOrderBaseView{

        /**
         * Receives the queried detail body and can move on to the invoice upload page.
         */
        void setOrderDetail(BN_QueryOrderDetailBody data);
        void toOrderUploadInvoice();
    }
}
