package com.android.medicine.activity.order.p;

import android.content.Context;

import com.android.application.MApplication;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.order.FG_OrderDetail;
import com.android.medicine.activity.order.IOrderContract;
import com.android.medicine.activity.order.IOrderPageModelImpl;
import com.android.medicine.bean.messagebox.order.BN_MyOrderListBodyData;
import com.android.medicine.bean.messagebox.order.BN_QueryOrderBody;
import com.android.medicine.bean.messagebox.order.ET_MyOrder;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Presenter of one order list page: loads the orders of one query page by page and runs the order
 * actions of its rows (P_OrderBase). Every instance has its own task ids, so several pages alive at
 * once only take their own answers.
 */
public class P_OrderPage extends P_OrderBase<IOrderContract.IOrderPageView> {

    private static final int PAGE_SIZE = 10;

    private final int taskList = UUID.randomUUID().hashCode();
    /**
     * Handed to the order detail page, which posts ET_Refresh with it when it shows, so this list
     * reloads.
     */
    private final int refreshTask = UUID.randomUUID().hashCode();

    private IOrderContract.IOrderPageModel pageModel = new IOrderPageModelImpl();

    private int status;
    private int currentPage = 1;
    /**
     * currentPage moves only when an answer arrives, so a failed loadMore asks for the same next
     * page again. loadingPage is the page asked for last.
     */
    private int loadingPage = 1;
    private List<BN_MyOrderListBodyData> orders = new ArrayList<BN_MyOrderListBodyData>();

    public P_OrderPage(boolean needEventBus) {
        super(needEventBus);
    }

    /**
     * What the page lists: the orders of an order status (EM_OrderType).
     */
    public void setQuery(int status) {
        this.status = status;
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
        // Only the latest requested page is remembered. An answer is taken as being for that page,
        // since it carries only the task id.
        loadingPage = page;
        // uploadInvoice 0: the invoice filter is left out.
        pageModel.getOrderList(taskList, ((FG_MedicineBase) getView()).getTOKEN(), status, page, PAGE_SIZE, 0);
    }

    /**
     * Opens the detail of an order; the detail page makes this list reload when it shows.
     */
    public void toOrderDetail(Context context, String orderId, int fromTab) {
        pageModel.toOrderDetail(context, FG_OrderDetail.createBundle(orderId, fromTab, refreshTask));
    }

    public void getCancelReason(String orderId) {
        // The row's order is set before the shared call, so the reasons and the later action are
        // for this row.
        this.orderId = orderId;
        getCancelReason();
    }

    public void getRefuseReason(String orderId) {
        this.orderId = orderId;
        getRefuseReason();
    }

    /**
     * Asks for the logistics companies, to fill in the waybill of the order.
     */
    public void getLC(String orderId) {
        this.orderId = orderId;
        getLC();
    }

    @Override
    protected void reload() {
        refresh();
    }

    @Override
    public void onEventMainThread(ET_MyOrder et) {
        MedicineBaseModelBody body = et.httpResponse;
        if (et.taskId == taskList) {
            if (body.getApiStatus() == 0) {
                List<BN_MyOrderListBodyData> page = ((BN_QueryOrderBody) body).getBody();
                if (page == null) {
                    page = new ArrayList<BN_MyOrderListBodyData>();
                }
                // Page 1 replaces the list; later pages are appended to it.
                if (loadingPage == 1) {
                    orders.clear();
                }
                orders.addAll(page);
                currentPage = loadingPage;
                getView().showNoDataUI(orders.isEmpty());
                // A page shorter than PAGE_SIZE ends the list. A last page of exactly 10 shows "no
                // more" only after the next loadMore returns 0.
                getView().setNoMoreData(page.size() < PAGE_SIZE);
                getView().setOrderList(orders);
            } else {
                toast(body.getApiMessage());
                getView().setErrorPage();
            }
            // Refreshing and loading are stopped on success and on failure, so the pull and
            // load-more indicators never stay on.
            getView().setRefreshing(false);
            getView().loadFinish();
        } else {
            super.onEventMainThread(et);
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError error) {
        if (error.taskId == taskList) {
            // Error 9001, read from a string resource, shows the network error view. Any other
            // error shows the error page.
            if (error.errorCode == Integer.parseInt(MApplication.getContext().getString(R.string.errorcode_9001))) {
                getView().setNetWorkError();
            } else {
                getView().setErrorPage();
            }
            getView().setRefreshing(false);
            getView().loadFinish();
        } else {
            super.onEventMainThread(error);
        }
    }

    public void onEventMainThread(ET_Refresh et) {
        // Only the detail page opened from this list carries this id.
        if (et.taskId == refreshTask) {
            refresh();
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
