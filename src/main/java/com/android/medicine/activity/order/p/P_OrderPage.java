package com.android.medicine.activity.order.p;

import android.content.Context;
import android.text.TextUtils;

import com.android.application.MApplication;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.order.FG_OrderDetail;
import com.android.medicine.activity.order.IOrderBaseModelImpl;
import com.android.medicine.activity.order.IOrderContract;
import com.android.medicine.activity.order.IOrderPageModelImpl;
import com.android.medicine.bean.messagebox.order.BN_MyOrderListBodyData;
import com.android.medicine.bean.messagebox.order.BN_QueryLCBody;
import com.android.medicine.bean.messagebox.order.BN_QueryLCData;
import com.android.medicine.bean.messagebox.order.BN_QueryOrderBody;
import com.android.medicine.bean.messagebox.order.BN_QueryRefuseReasonBody;
import com.android.medicine.bean.messagebox.order.ET_MyOrder;
import com.android.medicine.mvp.BasePresenter;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.qw.qzforexpert.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Presenter of one order list page: loads the orders of one query page by page and runs the order
 * actions of its rows. Every instance has its own task ids, so several pages alive at once only
 * take their own answers.
 */
public class P_OrderPage extends BasePresenter<IOrderContract.IOrderPageView> {

    public static final int PAGE_SIZE = 10;

    private final int taskList = UUID.randomUUID().hashCode();
    private final int taskOperate = UUID.randomUUID().hashCode();
    private final int taskCancelReason = UUID.randomUUID().hashCode();
    private final int taskRefuseReason = UUID.randomUUID().hashCode();
    private final int taskLC = UUID.randomUUID().hashCode();
    private final int taskFillLogistics = UUID.randomUUID().hashCode();
    private final int taskRefund = UUID.randomUUID().hashCode();
    /**
     * Handed to the order detail page, which posts ET_Refresh with it when it shows, so this list
     * reloads.
     */
    private final int refreshTask = UUID.randomUUID().hashCode();

    private IOrderContract.IOrderPageModel pageModel = new IOrderPageModelImpl();
    private IOrderContract.IOrderBaseModel baseModel = new IOrderBaseModelImpl();

    private int status;
    private int uploadInvoice;
    private int currentPage = 1;
    private int loadingPage = 1;
    private List<BN_MyOrderListBodyData> orders = new ArrayList<BN_MyOrderListBodyData>();

    // The order and the operation of the action running now.
    private String orderId;
    private int operate;

    public P_OrderPage(boolean needEventBus) {
        super(needEventBus);
    }

    @Override
    public void showProgress() {
        getView().showProgress();
    }

    /**
     * What the page lists: an order status (EM_OrderType) and uploadInvoice 1 for the orders still
     * waiting for an invoice (any other value leaves that filter out).
     */
    public void setQuery(int status, int uploadInvoice) {
        this.status = status;
        this.uploadInvoice = uploadInvoice;
    }

    /**
     * Loads the first page again; the list shown is replaced when it arrives.
     */
    public void refresh() {
        loadPage(1);
    }

    public void loadMore() {
        loadPage(currentPage + 1);
    }

    private void loadPage(int page) {
        loadingPage = page;
        pageModel.getOrderList(taskList, ((FG_MedicineBase) getView()).getTOKEN(), status, page, PAGE_SIZE, uploadInvoice);
    }

    /**
     * Opens the detail of an order; the detail page makes this list reload when it shows.
     */
    public void toOrderDetail(Context context, String orderId, int fromTab) {
        pageModel.toOrderDetail(context, FG_OrderDetail.createBundle(orderId, fromTab, refreshTask));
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

    public void getCancelReason(String orderId) {
        this.orderId = orderId;
        showProgress();
        baseModel.getCancelReason(taskCancelReason);
    }

    public void getRefuseReason(String orderId) {
        this.orderId = orderId;
        showProgress();
        baseModel.getRefuseReason(taskRefuseReason);
    }

    /**
     * Asks for the logistics companies, to fill in the waybill of the order.
     */
    public void getLC(String orderId) {
        this.orderId = orderId;
        showProgress();
        baseModel.getLC(taskLC);
    }

    /**
     * The company is chosen: the view opens the waybill page, which answers with ET_GetCode.
     */
    public void toFillLogisticsPage(String code, String name) {
        getView().toFillLogisticsPage(code, name, taskFillLogistics, orderId);
    }

    public void refundOrder(String token, String orderId, BigDecimal money, String remark) {
        this.orderId = orderId;
        showProgress();
        baseModel.refundOrder(taskRefund, token, orderId, money, remark);
    }

    public void onEventMainThread(ET_MyOrder et) {
        MedicineBaseModelBody body = et.httpResponse;
        if (et.taskId == taskList) {
            if (body.getApiStatus() == 0) {
                List<BN_MyOrderListBodyData> page = ((BN_QueryOrderBody) body).getBody();
                if (page == null) {
                    page = new ArrayList<BN_MyOrderListBodyData>();
                }
                if (loadingPage == 1) {
                    orders.clear();
                }
                orders.addAll(page);
                currentPage = loadingPage;
                getView().showNoDataUI(orders.isEmpty());
                getView().setNoMoreData(page.size() < PAGE_SIZE);
                getView().setOrderList(orders);
            } else {
                toast(body.getApiMessage());
                getView().setErrorPage();
            }
            getView().setRefreshing(false);
            getView().loadFinish();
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
                refresh();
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
                refresh();
            }
            toast(body.getApiMessage());
        } else if (et.taskId == taskRefund) {
            Utils_Dialog.dismissProgressDialog();
            if (body.getApiStatus() == 0) {
                refresh();
            }
            toast(body.getApiMessage());
        }
    }

    public void onEventMainThread(ET_HttpError error) {
        if (error.taskId == taskList) {
            if (error.errorCode == Integer.parseInt(MApplication.getContext().getString(R.string.errorcode_9001))) {
                getView().setNetWorkError();
            } else {
                getView().setErrorPage();
            }
            getView().setRefreshing(false);
            getView().loadFinish();
        } else if (error.taskId == taskOperate && operate == 3) {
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
    public void onEventMainThread(ET_GetCode et) {
        if (et.taskId == taskFillLogistics) {
            showProgress();
            baseModel.fillLogistics(taskFillLogistics, et.orderId, et.companyName, et.companyCode, et.codeStr);
        }
    }

    public void onEventMainThread(ET_Refresh et) {
        if (et.taskId == refreshTask) {
            refresh();
        }
    }

    private void toast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            getView().toast(msg);
        }
    }

    /**
     * Posted by a page that changed orders, so the list whose refresh task it carries reloads.
     */
    public static class ET_Refresh extends ET_SpecialLogic {
        public ET_Refresh(int taskId) {
            this.taskId = taskId;
        }
    }

    /**
     * Waybill number typed on the fill logistics page, for the order and company chosen before;
     * taskId is the one the presenter gave that page.
     */
    public static class ET_GetCode extends ET_SpecialLogic {
        public String codeStr;
        public String orderId;
        public String companyName;
        public String companyCode;

        public ET_GetCode(int taskId, String codeStr, String orderId, String companyName, String companyCode) {
            this.taskId = taskId;
            this.codeStr = codeStr;
            this.orderId = orderId;
            this.companyName = companyName;
            this.companyCode = companyCode;
        }
    }
}
