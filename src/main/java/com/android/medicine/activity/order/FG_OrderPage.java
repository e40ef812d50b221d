package com.android.medicine.activity.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.order.p.P_OrderPage;
import com.android.medicine.bean.messagebox.order.BN_MyOrderListBodyData;
import com.android.medicine.bean.messagebox.order.BN_QueryLCData;
import com.android.medicine.mvp.FG_PresenterMedicineBase;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.myorder.ChooseCancelReason;
import com.android.medicine.widget.myorder.DialogWidget;
import com.android.medicine.widget.myorder.FillReasonView;
import com.android.medicine.widget.myorder.PayPasswordView;
import com.android.medicine.widget.myorder.ProgressWheel;
import com.android.medicine.widget.myorder.RefuseOrderView;
import com.android.medicine.widget.myorder.TakingOrderView;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforexpert.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 订单列表页: the orders of one tab of the my-order screen (its AD_MyOrder.OrderType comes in the
 * arguments under "orderType"), or, without arguments, the list FG_MyOder fills through
 * queryContent for the items of its "more" popup.
 */
@EFragment(R.layout.fg_order_page)
public class FG_OrderPage extends FG_PresenterMedicineBase<IOrderContract.IOrderPageView, P_OrderPage>
        implements IOrderContract.IOrderPageView, AD_MyOrderPage.OnClickContentListener {

    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    @ViewById(R.id.lv_order)
    XListView lv_order;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionImg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionTxt;

    private AD_MyOrderPage adapter;
    /**
     * Null when the fragment has no arguments; tabId then stays -1 until queryContent sets it.
     */
    private AD_MyOrder.OrderType orderType;
    /**
     * Tab id (or "more" id) listed now, handed to the order detail as fromTab; -1 until known.
     */
    private int tabId = -1;
    private Context context;

    // The order whose action runs now and whether it was paid online (the reason dialogs show a
    // refund hint for those).
    private String orderId;
    private boolean payOnLine;

    /**
     * Each dialog is kept in a field so its own buttons can dismiss it. Opening the same action
     * again replaces it.
     */
    private DialogWidget refuseDialog, logisticsDialog, verifyDialog, refuseReasonDialog, cancelDialog;
    /**
     * The code panel hands these over on confirm, and showProgressWheel uses them to show the
     * result.
     */
    private ProgressWheel progressWheel;
    private TextView tv_result;
    private AlertDialog refundDialog;
    private NiftyDialogBuilder dialog, telDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        Bundle b = getArguments();
        if (b != null) {
            orderType = (AD_MyOrder.OrderType) b.getSerializable("orderType");
        }
        // A tab's id is its position among the my-order tabs, 0 to 3.
        if (orderType != null) {
            tabId = orderType.getId();
        }
    }

    @Override
    protected P_OrderPage createPresenter() {
        return new P_OrderPage(true);
    }

    @AfterViews
    void afterViews() {
        adapter = new AD_MyOrderPage(context);
        // Rows take the listener when they are built, so it is set before the list shows.
        adapter.setOnClickContentListener(this);
        lv_order.setAdapter(adapter);
        // Pull down goes through the surrounding layout; the list itself loads more at its end.
        lv_order.setPullRefreshEnable(false);
        lv_order.setPullLoadEnable(true);
        lv_order.setAutoLoadEnable(true);
        lv_order.setPullRefreshLayout(mRefreshLayout);
        lv_order.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh();
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMore();
            }
        });
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh();
            }
        });
        // Without a tab no query is set and nothing loads, so the list stays empty until
        // queryContent runs.
        if (tabId >= 0) {
            mPresenter.setQuery(getStatus(tabId));
            // The spinner shows for the first load, as it would for a pull.
            mRefreshLayout.setRefreshing(true);
            mPresenter.refresh();
        }
    }

    /**
     * Lists the orders of a "more" item of FG_MyOder (ids 6 to 9); text is its title.
     */
    public void queryContent(int id, String text) {
        // Must run after the views are bound, since it uses the adapter. The "more" id becomes
        // tabId, so a row click passes it on as fromTab.
        tabId = id;
        // The old rows are cleared first so the previous list is not shown while the new one
        // loads.
        adapter.setDatas(new ArrayList<BN_MyOrderListBodyData>());
        mPresenter.setQuery(getStatus(id));
        mRefreshLayout.setRefreshing(true);
        mPresenter.refresh();
    }

    /**
     * The order status the server lists for a tab: the positions of the my_order tabs (待接单,
     * 配送中, 已完成, 已拒绝), then the "more" ids of FG_MyOder (6 退货, 7 拒单, 8 已取消, 9 已完成).
     */
    private static int getStatus(int id) {
        // Several ids share a status: 3 and 7 both give REFUSED, and 2, 9 and any other id fall
        // through to FINISHED.
        switch (id) {
            case 0:
                return EM_OrderType.WAIT_ACCEPTED;
            case 1:
                return EM_OrderType.DELIVERY_ING;
            case 3:
            case 7:
                return EM_OrderType.REFUSED;
            case 6:
                // 6 is the status rows label 拒收 (not taken by the customer).
                return EM_OrderType.WAIT_TAKE_AWAY;
            case 8:
                return EM_OrderType.CANCELLED;
            default:
                return EM_OrderType.FINISHED;
        }
    }

    @ItemClick(R.id.lv_order)
    void onItemClicked(BN_MyOrderListBodyData data) {
        mPresenter.toOrderDetail(getActivity(), data.getOrderId(), tabId);
    }

    @Click(R.id.exceptionRl)
    void onExceptionClick() {
        // A tap on the error or empty panel reruns the same query.
        mRefreshLayout.setRefreshing(true);
        mPresenter.refresh();
    }

    // -----------------IOrderPageView------------------//

    @Override
    public void loadFinish() {
        lv_order.loadFinish();
    }

    @Override
    public void setOrderList(List<BN_MyOrderListBodyData> mListDatas) {
        adapter.setDatas(mListDatas);
    }

    @Override
    public void setNoMoreData(boolean b) {
        lv_order.setNoMoreData(b);
    }

    @Override
    public void setErrorPage() {
        showException(getString(R.string.error), R.drawable.ic_img_fail);
    }

    @Override
    public void setNetWorkError() {
        showException(getString(R.string.network_fail), R.drawable.ic_img_fail);
    }

    @Override
    public void setRefreshing(boolean b) {
        mRefreshLayout.setRefreshing(b);
    }

    @Override
    public void toOrderDetail(int orderId, int type) {
        // Row buttons pass the id as an int. The detail takes the same string form a row click
        // passes.
        mPresenter.toOrderDetail(getActivity(), String.valueOf(orderId), type);
    }

    @Override
    public void showNoDataUI(boolean show) {
        if (show) {
            showException(getString(R.string.no_data), R.drawable.image_no_content);
        } else {
            // Undoes showException: the panel hides and the list comes back.
            exceptionRl.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showException(String msg, int imgRes) {
        // The whole refresh layout is hidden, not just emptied, so the panel takes its place.
        mRefreshLayout.setVisibility(View.GONE);
        exceptionRl.setVisibility(View.VISIBLE);
        exceptionTxt.setText(msg);
        exceptionImg.setBackgroundResource(imgRes);
    }

    @Override
    public void showProgress() {
        Utils_Dialog.showProgressDialog(getActivity());
    }

    @Override
    public void toast(String msg) {
        ToastUtil.toast(getContext(), msg);
    }

    @Override
    public void toast(int resId) {
        ToastUtil.toast(getContext(), resId);
    }

    // -----------------row actions------------------//

    @Override
    public void cancelOrder(String orderId, boolean isClick) {
        // Kept for when the reasons arrive. The chosen reason is then sent for this order.
        this.orderId = orderId;
        payOnLine = isClick;
        mPresenter.getCancelReason(orderId);
    }

    /**
     * The row hands its order id: the customer's code is typed in the code panel.
     */
    @Override
    public void verify(final String code) {
        View v = PayPasswordView.getInstance(getContext(), new PayPasswordView.OnPayListener() {
            @Override
            public void onSurePay(String password, ProgressWheel pw, TextView tv_result) {
                progressWheel = pw;
                FG_OrderPage.this.tv_result = tv_result;
                // Operation 3, with no reason; the typed code goes as the last argument.
                mPresenter.operatorOrder(getTOKEN(), code, 3, "", password);
            }

            @Override
            public void onCancelPay() {
                // Closing the panel sends nothing.
                verifyDialog.dismiss();
            }
        }).getView();
        // A new panel is built on each call. showProgressWheel closes the one held here.
        verifyDialog = DialogWidget.getInstance(getActivity(), v);
        verifyDialog.setOutSideTouch(true);
        verifyDialog.show();
    }

    @Override
    public void writeOrder(String orderId) {
        mPresenter.getLC(orderId);
    }

    @Override
    public void deliveryOrder(String orderId) {
        // Operation 4, with no reason and no code. The codes used in this class are 1 accept, 2
        // refuse, 3 code check, 4 delivery and 5 cancel.
        mPresenter.operatorOrder(getTOKEN(), orderId, 4, "", "");
    }

    @Override
    public void refuseOrder(String orderId, boolean isClick) {
        this.orderId = orderId;
        payOnLine = isClick;
        mPresenter.getRefuseReason(orderId);
    }

    /**
     * Asks for the amount (0.01 up to the order's amount) and a remark, then applies for the refund.
     */
    @Override
    public void refudnOrder(final String orderId, final double actualAmount) {
        refundDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
        // An EditText set first lets the soft keyboard show in the dialog.
        refundDialog.setView(new EditText(getActivity()));
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pw_refund_order, null);
        TextView tv_order_money = (TextView) dialogView.findViewById(R.id.tv_order_money);
        final EditText et_input_money = (EditText) dialogView.findViewById(R.id.et_input_money);
        final EditText et_input_remark = (EditText) dialogView.findViewById(R.id.et_input_remark);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);
        // The full amount is prefilled with the cursor at its end. For example, 12.5 shows "12.5"
        // with the cursor at 4.
        tv_order_money.setText("￥" + String.valueOf(actualAmount));
        et_input_money.setText(String.valueOf(actualAmount));
        et_input_money.setSelection(String.valueOf(actualAmount).length());
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardHide(et_input_money);
                refundDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigDecimal money;
                try {
                    // Parsed as a BigDecimal so the typed decimal stays exact. Empty or malformed
                    // text such as "1.2.3" throws, and then only the toast shows.
                    money = new BigDecimal(et_input_money.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtil.toast(getActivity(), "请输入正确的交易金额！");
                    return;
                }
                String remark = et_input_remark.getText().toString().trim();
                // compareTo ignores scale, so "0.010" passes the floor and "12.50" equals an
                // amount of 12.5.
                if (money.compareTo(new BigDecimal("0.01")) < 0) {
                    ToastUtil.toast(getActivity(), "退款金额不能小于0.01");
                } else if (money.compareTo(BigDecimal.valueOf(actualAmount)) > 0) {
                    ToastUtil.toast(getActivity(), "退款金额不能大于订单金额");
                } else if (TextUtils.isEmpty(remark)) {
                    ToastUtil.toast(getActivity(), "请输入退款申请备注");
                } else {
                    // The dialog closes before the request is sent, so a retry means opening the
                    // refund again.
                    keyboardHide(et_input_money);
                    refundDialog.dismiss();
                    mPresenter.refundOrder(getTOKEN(), orderId, money, et_input_remark.getText().toString());
                }
            }
        });
        Window window = refundDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.share_board_animation);
        refundDialog.setCanceledOnTouchOutside(true);
        refundDialog.show();
        // The content is set after show(), once the dialog has built its own layout, so the custom
        // view replaces that layout.
        refundDialog.setContentView(dialogView);
        // Full width is set after show() as well, so the dialog spans the screen.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * 接单.
     */
    @Override
    public void receiveOrder(String orderId) {
        // Operation 1, with no reason and no code.
        mPresenter.operatorOrder(getTOKEN(), orderId, 1, "", "");
    }

    @Override
    public void callPhone(final String number) {
        // A null or empty number opens no dialog.
        if (TextUtils.isEmpty(number)) {
            return;
        }
        telDialog = Utils_CustomDialog.getInstance(context).createDialog(null, null, number,
                getString(R.string.cancel), getString(R.string.dialog_tel), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        telDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        telDialog.dismiss();
                        // The number is dialled only after the user confirms it.
                        Utils_Dialog.operationMobileCall(context, number);
                    }
                });
        telDialog.show();
    }

    @Override
    public void checkLogistics(String expressage_name, String expressage_code) {
        toLogisticsDetails(expressage_name, expressage_code);
    }

    // -----------------IOrderBaseView------------------//

    @Override
    public void showTakingOrderSuccess() {
        // The user can turn this notice off ("do not show again"), kept per account.
        final Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "APP_CONSTANT");
        // There is one key per account, "MY_ORDER_" plus the passport id. A value of "true" means
        // the user turned the notice off.
        if (sp.getString("MY_ORDER_" + PASSPORTID, "false").equals("true")) {
            return;
        }
        View view = TakingOrderView.getInstance(getActivity(), new TakingOrderView.OnClickListener() {
            @Override
            public void clickSure() {
                dialog.dismiss();
            }

            @Override
            public void clickNoPrompt() {
                // The box starts unticked (the notice only shows while it is on), so a tap flips it.
                boolean ticked = sp.getString("MY_ORDER_" + PASSPORTID, "false").equals("true");
                sp.put("MY_ORDER_" + PASSPORTID, ticked ? "false" : "true");
            }
        }).getView();
        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoTitle(null, null, null, view, null, null);
        dialog.show();
    }

    /**
     * Result of the code check: a tick and the message, then the panel closes; a cross and the
     * message, then the code can be typed again.
     */
    @Override
    public void showProgressWheel(boolean isSucceed, final String msg) {
        // The Handler is created on the calling thread, so the posts run there. The tick or cross
        // draws first, the message shows at 500 ms, and at 1000 ms the panel either closes or
        // clears for another try.
        Handler handler = new Handler();
        if (isSucceed) {
            progressWheel.beginDrawTick();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_result.setText(msg);
                }
            }, 500);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    verifyDialog.dismiss();
                }
            }, 1000);
        } else {
            progressWheel.beginDrawFail();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_result.setText(msg);
                }
            }, 500);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The panel may be gone by the time this runs, so it is reset only while an
                    // instance exists.
                    if (PayPasswordView.getInstance() != null) {
                        PayPasswordView.getInstance().disMissProgressWheel();
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void showCancelOrderDialog(ArrayList<String> r) {
        // Appends the fill-in choice as the last option; the list passed in is changed.
        r.add(getString(R.string.fillingin));
        cancelDialog = DialogWidget.getInstance(getActivity(), ChooseCancelReason.getInstance(getActivity(), new ChooseCancelReason.OnChooseListener() {
            @Override
            public void clickSure(String s) {
                cancelDialog.dismiss();
                if (getString(R.string.fillingin).equals(s)) {
                    // "填写其他": the reason is typed in.
                    showFillReasonDialog(5);
                } else {
                    mPresenter.operatorOrder(getTOKEN(), orderId, 5, s, "");
                }
            }

            @Override
            public void clickCancel() {
                cancelDialog.dismiss();
            }
        }, r, payOnLine).getView());
        cancelDialog.show();
    }

    @Override
    public void showRefuseOrderView(ArrayList<String> r) {
        // As with cancel, the fill-in choice goes last and the caller's list is changed.
        r.add(getString(R.string.fillingin));
        refuseDialog = DialogWidget.getInstance(getActivity(), RefuseOrderView.getInstance(getContext(), new RefuseOrderView.OnChooseListener() {
            @Override
            public void clickSure(String s) {
                refuseDialog.dismiss();
                if (getString(R.string.fillingin).equals(s)) {
                    showFillReasonDialog(2);
                } else {
                    mPresenter.operatorOrder(getTOKEN(), orderId, 2, s, "");
                }
            }

            @Override
            public void clickCancel() {
                refuseDialog.dismiss();
            }
        }, r, payOnLine).getView());
        refuseDialog.show();
    }

    /**
     * operate: 2 refuse, 5 cancel, with the reason typed here.
     */
    private void showFillReasonDialog(final int operate) {
        // orderId is read when Sure is tapped, so it is the order whose reasons were asked for
        // last.
        refuseReasonDialog = DialogWidget.getInstance(getActivity(), new FillReasonView(getActivity(), new FillReasonView.OnChooseListener() {
            @Override
            public void clickSure(String s) {
                mPresenter.operatorOrder(getTOKEN(), orderId, operate, s, "");
                refuseReasonDialog.dismiss();
            }

            @Override
            public void clickCancel() {
                refuseReasonDialog.dismiss();
            }
        }).getView());
        refuseReasonDialog.show();
    }

    @Override
    public void showLogisticsChooseView(ArrayList<BN_QueryLCData> lc) {
        logisticsDialog = DialogWidget.getInstance(getActivity(), LogisticsChooseView.getInstance(getContext(), new LogisticsChooseView.OnChooseListener() {
            @Override
            public void clickClose() {
                logisticsDialog.dismiss();
            }

            @Override
            public void clickScan() {
            }

            @Override
            public void clickSubmit(String code, String name) {
                // The dialog stays open here; disMissLogisticsDialog closes it.
                mPresenter.toFillLogisticsPage(code, name);
            }
        }, lc).getView());
        logisticsDialog.show();
    }

    @Override
    public void disMissLogisticsDialog() {
        // Null until a logistics dialog has been opened.
        if (logisticsDialog != null) {
            logisticsDialog.dismiss();
        }
    }

    /**
     * Called by the presenter with the chosen company (code, name), the task the waybill page
     * answers with, and the order.
     */
    @Override
    public void toFillLogisticsPage(String code, String name, int taskId, String orderId) {
        // createBundle takes the name before the code, the reverse of this method's parameters.
        Bundle b = FG_FillLogistics.createBundle(name, code, taskId, orderId);
        Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_FillLogistics.class.getName(), context.getString(R.string.fg_filllogistics), b);
        startActivity(intent);
    }

    @Override
    public void toLogisticsDetails(String name, String code) {
        Bundle b = FG_LogisticsDetails.createBundle(name, code);
        Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_LogisticsDetails.class.getName(), context.getString(R.string.expressage_msg), b);
        startActivity(intent);
    }
}
