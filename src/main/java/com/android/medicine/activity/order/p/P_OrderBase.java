package com.android.medicine.activity.order.p;

import android.text.TextUtils;

import com.android.medicine.activity.order.IOrderBaseModelImpl;
import com.android.medicine.activity.order.IOrderContract;
import com.android.medicine.bean.messagebox.order.BN_QueryLCBody;
import com.android.medicine.bean.messagebox.order.BN_QueryLCData;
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
 * The order actions shared by the order list and detail presenters (accept, refuse, confirm,
 * deliver, cancel, waybill, refund): each instance has its own task ids, and after an action
 * succeeds the subclass reloads what it shows.
 */
public abstract class P_OrderBase<V extends IOrderContract.IOrderBaseView> extends BasePresenter<V> {

    /**
     * Each presenter instance draws its own random ids. A list page and a detail page alive at
     * once then each take only the answers to their own requests.
     */
    private final int taskOperate = UUID.randomUUID().hashCode();
    private final int taskCancelReason = UUID.randomUUID().hashCode();
    private final int taskRefuseReason = UUID.randomUUID().hashCode();
    private final int taskLC = UUID.randomUUID().hashCode();
    private final int taskFillLogistics = UUID.randomUUID().hashCode();
    private final int taskRefund = UUID.randomUUID().hashCode();

    private IOrderContract.IOrderBaseModel baseModel = new IOrderBaseModelImpl();

    // The order the actions are for (the detail page's own, or the list row's whose action runs
    // now), and the operation running now (see operatorOrder).
    protected String orderId;
    /**
     * Answers carry only the task id, so the operation is remembered here. The latest
     * operatorOrder call decides how the taskOperate answer is shown.
     */
    private int operate;

    public P_OrderBase(boolean needEventBus) {
        super(needEventBus);
    }

    /**
     * Loads again what the page shows, after an action changed the order.
     */
    protected abstract void reload();

    @Override
    public void showProgress() {
        getView().showProgress();
    }

    /**
     * operate: 1 accept, 2 refuse, 3 confirm with the customer's code, 4 deliver, 5 cancel.
     */
    public void operatorOrder(String token, String orderId, int operate, String rejectReason, String confirmCode) {
        this.orderId = orderId;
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
     * Asks for the logistics companies, to fill in the waybill of the order.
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
        // orderId is the one set by the last action call (getLC(orderId) on the list, the page's
        // own order on the detail). The waybill is filed for that order.
        getView().toFillLogisticsPage(code, name, taskFillLogistics, orderId);
    }

    public void refundOrder(String token, String orderId, BigDecimal money, String remark) {
        this.orderId = orderId;
        showProgress();
        baseModel.refundOrder(taskRefund, token, orderId, money, remark);
    }

    public void onEventMainThread(ET_MyOrder et) {
        MedicineBaseModelBody body = et.httpResponse;
        if (et.taskId == taskOperate) {
            // A confirm result, success or failure, goes to the code panel's wheel and never to a
            // toast.
            if (operate == 3) {
                getView().showProgressWheel(body.getApiStatus() == 0, body.getApiMessage());
            } else {
                Utils_Dialog.dismissProgressDialog();
                // Only a successful accept has its own success view. Any other result shows the
                // server message, if it has one.
                if (body.getApiStatus() == 0 && operate == 1) {
                    getView().showTakingOrderSuccess();
                } else {
                    toast(body.getApiMessage());
                }
            }
            // Any successful operation reloads the page, whichever operate it was.
            if (body.getApiStatus() == 0) {
                reload();
            }
        } else if (et.taskId == taskCancelReason || et.taskId == taskRefuseReason) {
            Utils_Dialog.dismissProgressDialog();
            if (body.getApiStatus() == 0) {
                ArrayList<String> reasons = new ArrayList<String>();
                // Cancel and refuse reasons arrive in the same body type. A null list is passed on
                // as an empty one, so the dialogs always get a list.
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
                // An empty list still opens the chooser, where submit then does nothing.
                getView().showLogisticsChooseView(companies == null ? new ArrayList<BN_QueryLCData>() : companies);
            } else {
                toast(body.getApiMessage());
            }
        } else if (et.taskId == taskFillLogistics) {
            Utils_Dialog.dismissProgressDialog();
            if (body.getApiStatus() == 0) {
                getView().disMissLogisticsDialog();
                reload();
            }
            // The server message is shown on success and failure alike. An empty message shows
            // nothing.
            toast(body.getApiMessage());
        } else if (et.taskId == taskRefund) {
            Utils_Dialog.dismissProgressDialog();
            if (body.getApiStatus() == 0) {
                reload();
            }
            toast(body.getApiMessage());
        }
    }

    public void onEventMainThread(ET_HttpError error) {
        // Confirm showed no progress dialog, so its errors go to the code panel's wheel.
        if (error.taskId == taskOperate && operate == 3) {
            getView().showProgressWheel(false, error.errorDescription);
        } else if (error.taskId == taskOperate || error.taskId == taskCancelReason || error.taskId == taskRefuseReason
                || error.taskId == taskLC || error.taskId == taskFillLogistics || error.taskId == taskRefund) {
            Utils_Dialog.dismissProgressDialog();
            toast(error.errorDescription);
        }
    }

    /**
     * The waybill page answered: send the logistics of the order.
     */
    public void onEventMainThread(P_OrderPage.ET_GetCode et) {
        // Only the waybill page this presenter opened answers with this id. The fill request
        // reuses the same id, so its answer comes back to the taskFillLogistics branch.
        if (et.taskId == taskFillLogistics) {
            showProgress();
            baseModel.fillLogistics(taskFillLogistics, et.orderId, et.companyName, et.companyCode, et.codeStr);
        }
    }

    protected void toast(String msg) {
        // Null or empty messages are dropped rather than shown as blank toasts.
        if (!TextUtils.isEmpty(msg)) {
            getView().toast(msg);
        }
    }
}
