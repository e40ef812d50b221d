package com.android.medicine.activity.order.p;

import android.text.TextUtils;

import com.android.medicine.activity.order.IOrderBaseModelImpl;
import com.android.medicine.activity.order.IOrderContract;
import com.android.medicine.activity.order.IOrderDetailModelImpl;
import com.android.medicine.bean.messagebox.order.BN_QueryLCBody;
import com.android.medicine.bean.messagebox.order.BN_QueryLCData;
import com.android.medicine.bean.messagebox.order.BN_QueryOrderDetailBody;
import com.android.medicine.bean.messagebox.order.BN_QueryRefuseReasonBody;
import com.android.medicine.bean.messagebox.order.ET_MyOrder;
import com.android.medicine.mvp.BasePresenter;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Presenter of the order detail page: loads the one order and runs its actions (accept, refuse,
 * confirm, deliver, cancel, waybill, refund), reloading the order after each one that succeeds.
 */
public class P_OrderDetail extends BasePresenter<IOrderContract.IOrderDetailView> {

    private final int taskDetail = UUID.randomUUID().hashCode();
    private final int taskOperate = UUID.randomUUID().hashCode();
    private final int taskCancelReason = UUID.randomUUID().hashCode();
    private final int taskRefuseReason = UUID.randomUUID().hashCode();
    private final int taskLC = UUID.randomUUID().hashCode();
    private final int taskFillLogistics = UUID.randomUUID().hashCode();
    private final int taskRefund = UUID.randomUUID().hashCode();

    private IOrderContract.IOrderDetailModel detailModel = new IOrderDetailModelImpl();
    private IOrderContract.IOrderBaseModel baseModel = new IOrderBaseModelImpl();

    private String orderId;
    // The operation running now (see operatorOrder).
    private int operate;

    public P_OrderDetail(boolean needEventBus, String orderId) {
        super(needEventBus);
        this.orderId = orderId;
    }

    @Override
    public void showProgress() {
        getView().showProgress();
    }

    public void getOrderDetail() {
        showProgress();
        detailModel.getOrderDetail(taskDetail, orderId);
    }

    /**
     * operate: 1 accept, 2 refuse, 3 confirm with the customer's code, 4 deliver, 5 cancel.
     */
    public void operatorOrder(String token, int operate, String rejectReason, String confirmCode) {
        this.operate = operate;
        // Confirming shows its own progress wheel in the code panel.
        if (operate != 3) {
            showProgress();
        }
        baseModel.operatorOrder(taskOperate, token, orderId, operate, rejectReason, confirmCode);
    }

    public void getCancelReason() {
        showProgress();
        baseModel.getCancelReason(taskCancelReason);
    }

    public void getRefuseReason() {
        showProgress();
        baseModel.getRefuseReason(taskRefuseReason);
    }

    /**
     * Asks for the logistics companies, to fill in the waybill.
     */
    public void getLC() {
        showProgress();
        baseModel.getLC(taskLC);
    }

    /**
     * The company is chosen: the view opens the waybill page, which answers with
     * P_OrderPage.ET_GetCode.
     */
    public void toFillLogisticsPage(String code, String name) {
        getView().toFillLogisticsPage(code, name, taskFillLogistics, orderId);
    }

    public void refundOrder(String token, String orderId, BigDecimal money, String remark) {
        showProgress();
        baseModel.refundOrder(taskRefund, token, orderId, money, remark);
    }

    public void onEventMainThread(ET_MyOrder et) {
        MedicineBaseModelBody body = et.httpResponse;
        if (et.taskId == taskDetail) {
            Utils_Dialog.dismissProgressDialog();
            if (body.getApiStatus() == 0) {
                getView().setOrderDetail((BN_QueryOrderDetailBody) body);
            } else {
                toast(body.getApiMessage());
            }
        } else if (et.taskId == taskOperate) {
            if (operate == 3) {
                getView().showProgressWheel(body.getApiStatus() == 0, body.getApiMessage());
            } else {
                Utils_Dialog.dismissProgressDialog();
                if (body.getApiStatus() == 0 && operate == 1) {
                    getView().showTakingOrderSuccess();
                } else {
                    toast(body.getApiMessage());
                }
            }
            if (body.getApiStatus() == 0) {
                getOrderDetail();
            }
        } else if (et.taskId == taskCancelReason || et.taskId == taskRefuseReason) {
            Utils_Dialog.dismissProgressDialog();
            if (body.getApiStatus() == 0) {
                ArrayList<String> reasons = new ArrayList<String>();
                if (((BN_QueryRefuseReasonBody) body).getList() != null) {
                    reasons.addAll(((BN_QueryRefuseReasonBody) body).getList());
                }
                if (et.taskId == taskCancelReason) {
                    getView().showCancelOrderDialog(reasons);
                } else {
                    getView().showRefuseOrderView(reasons);
                }
            } else {
                toast(body.getApiMessage());
            }
        } else if (et.taskId == taskLC) {
            Utils_Dialog.dismissProgressDialog();
            if (body.getApiStatus() == 0) {
                ArrayList<BN_QueryLCData> companies = ((BN_QueryLCBody) body).getList();
                getView().showLogisticsChooseView(companies == null ? new ArrayList<BN_QueryLCData>() : companies);
            } else {
                toast(body.getApiMessage());
            }
        } else if (et.taskId == taskFillLogistics) {
            Utils_Dialog.dismissProgressDialog();
            if (body.getApiStatus() == 0) {
                getView().disMissLogisticsDialog();
                getOrderDetail();
            }
            toast(body.getApiMessage());
        } else if (et.taskId == taskRefund) {
            Utils_Dialog.dismissProgressDialog();
            if (body.getApiStatus() == 0) {
                getOrderDetail();
            }
            toast(body.getApiMessage());
        }
    }

    public void onEventMainThread(ET_HttpError error) {
        if (error.taskId == taskOperate && operate == 3) {
            getView().showProgressWheel(false, error.errorDescription);
        } else if (error.taskId == taskDetail || error.taskId == taskOperate || error.taskId == taskCancelReason
                || error.taskId == taskRefuseReason || error.taskId == taskLC || error.taskId == taskFillLogistics
                || error.taskId == taskRefund) {
            Utils_Dialog.dismissProgressDialog();
            toast(error.errorDescription);
        }
    }

    /**
     * The waybill page answered: send the logistics of this order.
     */
    public void onEventMainThread(P_OrderPage.ET_GetCode et) {
        if (et.taskId == taskFillLogistics) {
            showProgress();
            baseModel.fillLogistics(taskFillLogistics, et.orderId, et.companyName, et.companyCode, et.codeStr);
        }
    }

    private void toast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            getView().toast(msg);
        }
    }
}
