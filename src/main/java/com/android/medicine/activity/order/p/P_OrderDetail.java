package com.android.medicine.activity.order.p;

import com.android.medicine.activity.order.IOrderContract;
import com.android.medicine.activity.order.IOrderDetailModelImpl;
import com.android.medicine.bean.messagebox.order.BN_QueryOrderDetailBody;
import com.android.medicine.bean.messagebox.order.ET_MyOrder;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;

import de.greenrobot.event.EventBus;

import java.util.UUID;

/**
 * Presenter of the order detail page: loads the one order and runs its actions (P_OrderBase),
 * reloading the order after each one that succeeds, and the order list that opened the page.
 */
public class P_OrderDetail extends P_OrderBase<IOrderContract.IOrderDetailView> {

    private final int taskDetail = UUID.randomUUID().hashCode();
    /** The refresh task of the order list that opened the page (P_OrderPage.ET_Refresh). */
    private final int refreshTask;

    private IOrderContract.IOrderDetailModel detailModel = new IOrderDetailModelImpl();

    public P_OrderDetail(boolean needEventBus, String orderId, int refreshTask) {
        super(needEventBus);
        // The order is fixed at construction. Every action of this page is for this one order.
        this.orderId = orderId;
        this.refreshTask = refreshTask;
    }

    public void getOrderDetail() {
        showProgress();
        detailModel.getOrderDetail(taskDetail, orderId);
    }

    @Override
    protected void reload() {
        getOrderDetail();
        // Posting the opener's refresh id makes that list reload too. If no list page holds this
        // id, no page takes the event.
        EventBus.getDefault().post(new P_OrderPage.ET_Refresh(refreshTask));
    }

    /**
     * operate: 1 accept, 2 refuse, 3 confirm with the customer's code, 4 deliver, 5 cancel.
     */
    public void operatorOrder(String token, int operate, String rejectReason, String confirmCode) {
        // Always acts on the page's own order.
        operatorOrder(token, orderId, operate, rejectReason, confirmCode);
    }

    @Override
    public void onEventMainThread(ET_MyOrder et) {
        // Detail answers are handled here. Every other task id goes to the shared actions in
        // P_OrderBase.
        if (et.taskId == taskDetail) {
            Utils_Dialog.dismissProgressDialog();
            MedicineBaseModelBody body = et.httpResponse;
            if (body.getApiStatus() == 0) {
                getView().setOrderDetail((BN_QueryOrderDetailBody) body);
            } else {
                toast(body.getApiMessage());
            }
        } else {
            super.onEventMainThread(et);
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError error) {
        if (error.taskId == taskDetail) {
            Utils_Dialog.dismissProgressDialog();
            toast(error.errorDescription);
        } else {
            super.onEventMainThread(error);
        }
    }
}
