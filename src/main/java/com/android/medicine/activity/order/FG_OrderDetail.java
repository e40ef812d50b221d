package com.android.medicine.activity.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.order.p.P_OrderDetail;
import com.android.medicine.activity.order.p.P_OrderPage;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.messagebox.order.BN_OrderDetailListBodyData;
import com.android.medicine.bean.messagebox.order.BN_QueryLCData;
import com.android.medicine.bean.messagebox.order.BN_QueryOrderDetailBody;
import com.android.medicine.mvp.FG_PresenterMedicineBase;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.android.medicine.widget.TimeCountDown;
import com.android.medicine.widget.myorder.ChooseCancelReason;
import com.android.medicine.widget.myorder.DialogWidget;
import com.android.medicine.widget.myorder.FillReasonView;
import com.android.medicine.widget.myorder.PayPasswordView;
import com.android.medicine.widget.myorder.ProgressWheel;
import com.android.medicine.widget.myorder.RefuseOrderView;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 订单详情页
 *
 */
@EFragment(R.layout.fg_order_detail)
public class FG_OrderDetail extends FG_PresenterMedicineBase<IOrderContract.IOrderDetailView,P_OrderDetail> implements IOrderContract.IOrderDetailView{

    @StringRes
    String customer_detail;
    @ViewById(R.id.tv_order_status)
    TextView tv_order_status;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_phone)
    TextView tv_phone;
    @ViewById(R.id.tv_address)
    TextView tv_address;
    @ViewById(R.id.tv_pharmacy_name)
    TextView tv_pharmacy_name;
    @ViewById(R.id.tv_dealer)
    TextView tv_dealer;
    @ViewById(R.id.tv_msg)
    TextView tv_msg;
    @ViewById(R.id.tv_date)
    TextView tv_date;
    @ViewById(R.id.lv_orders)
    MyListView lv_orders;
    @ViewById(R.id.lv_order_combo)
    MyListView lv_order_combo;
    @ViewById(R.id.lv_redemption_pro)
    MyListView lv_redemption_pro;
    @ViewById(R.id.tv_order_branch_coupon)
    TextView tv_order_branch_coupon;
    @ViewById(R.id.tv_order_coupon)
    TextView tv_order_coupon;
    @ViewById(R.id.tv_shipping_rates)
    TextView tv_shipping_rates;
    @ViewById(R.id.tv_order_cost)
    TextView tv_order_cost;
    @ViewById(R.id.tv_total_cast)
    TextView tv_total_cast;
    @ViewById(R.id.tv_order_code)
    TextView tv_order_code;
    @ViewById(R.id.tv_order_info)
    TextView tv_order_info;
    @ViewById(R.id.tv_delivery)
    TextView tv_delivery;
    @ViewById(R.id.tv_pay_way)
    TextView tv_pay_way;
    @ViewById(R.id.tv_payed)
    TextView tv_payed;
    @ViewById(R.id.ll_buttons)
    LinearLayout ll_buttons;
    @ViewById(R.id.bt_cancel_order)
    Button bt_cancel_order;
    @ViewById(R.id.bt_write_order)
    Button bt_write_order;
    @ViewById(R.id.btn_accept)
    Button btn_accept;
    @ViewById(R.id.btn_refuse)
    Button btn_refuse;
    @ViewById(R.id.btn_delivery)
    Button btn_delivery;
    @ViewById(R.id.btn_confirm_order)
    Button btn_confirm_order;
    @ViewById(R.id.btn_check_logistics)
    Button btn_check_logistics;
    @ViewById(R.id.btn_refund_order)
    Button btn_refund_order;
    @ViewById(R.id.tv_used_coupon)
    TextView tv_used_coupon;
    @ViewById(R.id.ll_user_msg)
    LinearLayout ll_user_msg;
    @ViewById(R.id.iv_position)
    ImageView iv_position;
    @ViewById(R.id.ll_user_ad)
    LinearLayout ll_user_ad;
    @ViewById(R.id.ll_operator_people)
    LinearLayout ll_operator_people;
    @ViewById(R.id.branch_coupon_ll)
    LinearLayout branch_coupon_ll;
    @ViewById(R.id.activity_coupon_ll)
    LinearLayout activity_coupon_ll;
    @ViewById(R.id.tv_time_count_down)
    TextView tv_time_count_down;
    @ViewById(R.id.iv_pharmacy_phone)
    ImageView iv_pharmacy_phone;
    @ViewById(R.id.sv_layout)
    ScrollView sv_layout;
    @ViewById(R.id.iv_lable_refund)
    ImageView iv_lable_refund;
    @ViewById(R.id.btn_user_detail)
    TextView btn_user_detail;
    @ViewById(R.id.tv_hyyh)
    TextView tv_hyyh;
    @ViewById(R.id.ly_hyyh)
    LinearLayout ly_hyyh;
    @ViewById(R.id.tv_hyyh_title)
    TextView tv_hyyh_title;
    private AlertDialog alertDialog;
    private AD_OrderDetail adapter, ad_redemption;
    private AD_OrderDetailCombo ad_orderDetailCombo;
    private ArrayList<BN_OrderDetailListBodyData> list = new ArrayList<BN_OrderDetailListBodyData>();
    private ProgressWheel progressWheel;
    private DialogWidget refuseDialog,logisticsDialog,verifyDialog,refuseReasonDialog,cancelDialog;
    private TextView tv_result;
    private String orderId;
    private int fromTab;
    private int refreshTask;
    private Context context;

    private int orderStatus;//当前订单的状态
    NiftyDialogBuilder dialog,telDialog;

    private BN_QueryOrderDetailBody body;
    /** The running count of a pending payment, cancelled when the detail is shown again or the screen goes. */
    private TimeCountDown timeCountDown;
    public static Bundle createBundle(String orderId,int fromTab){
        Bundle b = new Bundle();
        b.putString("orderId",orderId);
        b.putInt("fromTab",fromTab);
        return b;
    }

    public static Bundle createBundle(String orderId,int fromTab,int refreshTask){
        Bundle b = new Bundle();
        b.putString("orderId",orderId);
        b.putInt("fromTab",fromTab);
        b.putInt("refreshTask",refreshTask);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b!=null){
            orderId=b.getString("orderId","");
            fromTab=b.getInt("fromTab",0);
            refreshTask=b.getInt("refreshTask",0);
        }
        context = getContext();
        //诸葛IO统计
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_ddxqcx, true);
    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getString(R.string.order_detail));
        headViewLayout.setHeadViewEvent(this);
        //订单总览
        adapter = new AD_OrderDetail(context, 0);
        ad_redemption = new AD_OrderDetail(context, 2);
        //订单组合
        ad_orderDetailCombo = new AD_OrderDetailCombo(context);
        btn_user_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
        EventBus.getDefault().post(new P_OrderPage.ET_Refresh(refreshTask));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeCountDown != null) {
            timeCountDown.cancelCountDown();
        }
    }

    private void getData(){
        mPresenter.getOrderDetail();
    }

    private void setOrderStatus(int orderStatus) {
        //判断显示状态
        String s = "";
        ll_buttons.setVisibility(View.VISIBLE);
        switch (orderStatus) {
            case 1:// 待接单
                s = getString(R.string.str_receive_order);
                btn_accept.setVisibility(View.VISIBLE);
                btn_refuse.setVisibility(View.VISIBLE);
                break;
            case 2:// 待发货
                s = getString(R.string.str_delivery_order);
                if(body.getDeliverType()==3){
                    bt_write_order.setVisibility(View.VISIBLE);
                }else if(body.getDeliverType()==2){//若自行配送，显示自行配送按钮
                    btn_delivery.setVisibility(View.VISIBLE);
                }
                bt_cancel_order.setVisibility(View.VISIBLE);
                break;
            case 3:// 配送中
                s = getString(R.string.str_deliverying);
                if(body.getDeliverType()==3){
                    btn_check_logistics.setVisibility(View.VISIBLE);
                }
                btn_confirm_order.setVisibility(View.VISIBLE);
                bt_cancel_order.setVisibility(View.VISIBLE);
                break;
            case 5:// 已拒绝
                s = getString(R.string.str_refused);
                if(body.isApplyRefund()){
                    btn_refund_order.setVisibility(View.VISIBLE);
                    btn_refund_order.setText("申请退款");
                }else if(body.isReapplyRefund()){
                    btn_refund_order.setVisibility(View.VISIBLE);
                    btn_refund_order.setText("再次申请退款");
                }else {
                    ll_buttons.setVisibility(View.GONE);
                }
                break;
            case 6:
                s = getString(R.string.str_untake_order);
                btn_confirm_order.setVisibility(View.VISIBLE);
                bt_cancel_order.setVisibility(View.VISIBLE);
                break;
            case 8:// 已取消
                s = getString(R.string.str_deleted);
                if(body.isApplyRefund()){
                    btn_refund_order.setVisibility(View.VISIBLE);
                    btn_refund_order.setText("申请退款");
                }else if(body.isReapplyRefund()){
                    btn_refund_order.setVisibility(View.VISIBLE);
                    btn_refund_order.setText("再次申请退款");
                }else {
                    ll_buttons.setVisibility(View.GONE);
                }
                break;
            case 9:// 已完成
                s = getString(R.string.str_finished);
                if(body.getDeliverType()==3&&(body.getOrderStatus()==3||body.getOrderStatus()==9)) {
                    btn_check_logistics.setVisibility(View.VISIBLE);
                }else{
                    ll_buttons.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

        tv_order_status.setText(s);
    }

    private void initButton(){
        btn_accept.setVisibility(View.GONE);
        btn_check_logistics.setVisibility(View.GONE);
        btn_refuse.setVisibility(View.GONE);
        btn_confirm_order.setVisibility(View.GONE);
        btn_delivery.setVisibility(View.GONE);
        bt_write_order.setVisibility(View.GONE);
        bt_cancel_order.setVisibility(View.GONE);
        btn_refund_order.setVisibility(View.GONE);
    }


    /**
     * 拨打电话提示.
     */
    private void callPhoneWarning(final String phone){
        if(phone==null||TextUtils.isEmpty(phone)) return;
        telDialog = Utils_CustomDialog.getInstance(context).createDialog(null, null, phone,
                getResources().getString(R.string.cancel), getResources().getString(R.string.dialog_tel), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        telDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        telDialog.dismiss();
                        try {
                            Utils_Dialog.operationMobileCall(context, phone);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        telDialog.show();
    }

    @Click({R.id.tv_phone, R.id.bt_cancel_order, R.id.btn_accept, R.id.btn_refuse, R.id.btn_delivery, R.id.bt_write_order, R.id.btn_check_logistics, R.id.btn_confirm_order,R.id.iv_position,R.id.iv_pharmacy_phone,R.id.btn_refund_order})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone://打电话给客户
                callPhoneWarning(body.getReceiverTel());
                break;
            case R.id.iv_position://去导航
                Utils_CustomDialog.showChooseMapDialog(this.getContext(), Double.parseDouble(body.getReceiveLnt()), Double.parseDouble(body.getReceiveLat()), body.getReceiveAddr());
                break;
            case R.id.iv_pharmacy_phone://打电话给药店
                callPhoneWarning(body.getBranchMobile());
                break;
            case R.id.bt_cancel_order://弹出取消订单框
                cancelOrder();
                break;
            case R.id.btn_delivery:
                deliveryOrder();
                break;
            case R.id.bt_write_order:
                writeOrder();
                break;
            case R.id.btn_refuse:
                refuseOrder();
                break;
            case R.id.btn_accept:
                mPresenter.operatorOrder(getTOKEN(), 1, "", "");
                break;
            case R.id.btn_check_logistics:
                Bundle bundle = FG_LogisticsDetails.createBundle(body.getExpressCompany(),body.getWaybillNo());
                Intent it = AC_ContainFGBase.createAnotationIntent(this.getActivity(), FG_LogisticsDetails.class.getName(),getString(R.string.logistics_detail), bundle);
                startActivity(it);
                break;
            case R.id.btn_confirm_order:
                verify();
                break;
            case R.id.btn_refund_order:
                showRefundOrderDialog(orderId,body.getFinalAmount());
                break;
            default:
                break;
        }
    }

    public void showRefundOrderDialog(final String orderId, final double finalAmount) {
        alertDialog = new AlertDialog.Builder(getActivity(),R.style.share_board).create();
        alertDialog.setView(new EditText(getActivity()));
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pw_refund_order, null);
        //申请金额
        TextView tv_order_money = (TextView) dialogView.findViewById(R.id.tv_order_money);
        final EditText et_input_money = (EditText) dialogView.findViewById(R.id.et_input_money);
        //申请备注
        final EditText et_input_remark = (EditText) dialogView.findViewById(R.id.et_input_remark);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);
        //退款金额用户只能输入0.01至xx.xx,xx.xx为订单金额
        tv_order_money.setText("￥"+String.valueOf(finalAmount));
        et_input_money.setText(String.valueOf(finalAmount));
        et_input_money.setSelection(String.valueOf(finalAmount).length());
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消时，键盘收起
                InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_input_money.getWindowToken(), 0);
                alertDialog.dismiss();
            }
        });
        //确定
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money=et_input_money.getText().toString();
                if(TextUtils.isEmpty(money)||"0.00".equals(money)||"0.0".equals(money)||"0".equals(money)){
                    ToastUtil.toast(getActivity(), "交易金额要大于0");
                } else if(!TextUtils.isEmpty(money)&&money.endsWith(".")){
                    ToastUtil.toast(getActivity(),"请输入正确的交易金额！");
                }else if(!TextUtils.isEmpty(money)&&charCount(money)>1){
                    ToastUtil.toast(getActivity(),"请输入正确的交易金额！");
                }else {
                    BigDecimal inputmoney = new BigDecimal(et_input_money.getText().toString());
                    if (inputmoney.compareTo(new BigDecimal(0.01).setScale(2, RoundingMode.DOWN)) < 0) {
                        ToastUtil.toast(getActivity(), "退款金额不能小于0.01");
                    } else if (inputmoney.compareTo(BigDecimal.valueOf(finalAmount)) > 0) {
                        ToastUtil.toast(getActivity(), "退款金额不能大于订单金额");
                    } else if (TextUtils.isEmpty(et_input_remark.getText().toString().trim())) {
                        ToastUtil.toast(getActivity(), "请输入退款申请备注");
                    } else {
                        //调用接口
                        //键盘收起
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_input_money.getWindowToken(), 0);
                        alertDialog.dismiss();
                        mPresenter.refundOrder(getTOKEN(), orderId, inputmoney, et_input_remark.getText().toString());
                    }
                }
            }
        });
        Window cashWindow = alertDialog.getWindow();
        cashWindow.setGravity(Gravity.CENTER);
        cashWindow.setWindowAnimations(R.style.share_board_animation);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        alertDialog.setContentView(dialogView);
        WindowManager.LayoutParams cashParams = cashWindow.getAttributes();
        cashParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(cashParams);
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        mPresenter.getCancelReason();
    }

    /**
     * 确认发货.
     */
    public void deliveryOrder() {
        mPresenter.operatorOrder(getTOKEN(),4,"","");
    }

    /**
     * 拒绝订单.
     */
    public void refuseOrder() {
        mPresenter.getRefuseReason();
    }

    /**
     * 确认订单.
     */
    public void verify() {
        verifyDialog=DialogWidget.getInstance(getActivity(),getDecorViewDialog());
        verifyDialog.setOutSideTouch(true);
        verifyDialog.show();
    }

    /**
     * 填写物流.
     */
    public void writeOrder() {
        mPresenter.getLC();
    }

    //---------------拒绝订单页面 START------------------//
    //拒绝弹窗dialog
    @Override
    public void showRefuseOrderView(ArrayList<String> list) {
        list.add(getString(R.string.fillingin));
        refuseDialog =DialogWidget.getInstance(getActivity(), RefuseOrderView.getInstance(getContext(),new RefuseOrderView.OnChooseListener() {
            @Override
            public void clickSure(String s) {
                refuseDialog.dismiss();
                if(!TextUtils.isEmpty(s)&& s.equals(getString(R.string.fillingin))){
                    //当选择“填写其他”时弹出填写原因框
                    showFillReasonDialog(0);
                }else {
                    //调用拒绝订单的借口
                    mPresenter.operatorOrder(getTOKEN(),2,s,"");
                }
            }

            @Override
            public void clickCancel() {
                refuseDialog.dismiss();
            }
        },list,body.getPayType()==2).getView());
        refuseDialog.show();
    }

    private void showFillReasonDialog(final int mType){
        refuseReasonDialog = DialogWidget.getInstance(getActivity(), new FillReasonView(getActivity(), new FillReasonView.OnChooseListener() {
            @Override
            public void clickSure(String s) {
                if(mType==0){
                    //调用拒绝订单的借口
                    mPresenter.operatorOrder(getTOKEN(),2,s,"");
                }else if(mType==1){
                    //调用取消订单的借口
                   mPresenter.operatorOrder(getTOKEN(),5,s,"");
                }
                refuseReasonDialog.dismiss();
            }

            @Override
            public void clickCancel() {
                refuseReasonDialog.dismiss();
            }
        }).getView());
        refuseReasonDialog.show();
    }
    //---------------拒绝订单页面 END------------------//

    //---------------确认订单页面 START-----------------//
    //确认订单弹窗
    protected View getDecorViewDialog(){
        View v= PayPasswordView.getInstance(getContext(), new PayPasswordView.OnPayListener() {
            @Override
            public void onSurePay(String password, ProgressWheel pw, TextView tv_result) {
                progressWheel=pw;
                FG_OrderDetail.this.tv_result=tv_result;
                mPresenter.operatorOrder(getTOKEN(),3,"",password);
            }

            @Override
            public void onCancelPay() {
                verifyDialog.dismiss();
            }
        }).getView();
        return v;
    }


    /**
     * 显示加载进度
     * @param isSucceed true表示放回成功，false表示返回失败
     * @param msg true时，返回的成功提示信息；false时，返回的失败提示信息
     */
    @Override
    public void showProgressWheel(boolean isSucceed,final String msg){
        if(isSucceed){
            progressWheel.beginDrawTick();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_result.setText(msg);
                    dismissProgressWheel();
                }
            },500);
        }else{
            progressWheel.beginDrawFail();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_result.setText(msg);
                }
            }, 500);
            Handler handler1 = new Handler();
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(PayPasswordView.getInstance()!=null){
                        PayPasswordView.getInstance().disMissProgressWheel();
                    }
                }
            },1000);
        }
    }

    @Override
    public void disMissLogisticsDialog() {
        if(logisticsDialog!=null){
            logisticsDialog.dismiss();
        }
    }

    public void dismissProgressWheel() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                verifyDialog.dismiss();
            }
        },500);
    }

    //-----------------确认订单页面 END-----------------//

    //------------填写物流信息页面 START-----------------//
    //填写物流信息弹窗

    @Override
    public void showLogisticsChooseView(ArrayList<BN_QueryLCData> list){
        logisticsDialog=DialogWidget.getInstance(getActivity(),LogisticsChooseView.getInstance(getContext(), new LogisticsChooseView.OnChooseListener() {
            @Override
            public void clickClose() {
                logisticsDialog.dismiss();
            }

            @Override
            public void clickScan() {
            }

            @Override
            public void clickSubmit(String code,String name) {
                mPresenter.toFillLogisticsPage(code,name);
            }
        },list).getView());
        logisticsDialog.show();
    }

    //-----------------填写物流信息页面 END-----------------//

    //-----------------取消订单页面 START------------------//
    @Override
    public void showCancelOrderDialog(ArrayList<String> list) {
        list.add(getString(R.string.fillingin));
        cancelDialog =DialogWidget.getInstance(getActivity(), ChooseCancelReason.getInstance(getActivity(), new ChooseCancelReason.OnChooseListener() {
            @Override
            public void clickSure(String s) {
                cancelDialog.dismiss();
                if(!TextUtils.isEmpty(s)&& s.equals(getString(R.string.fillingin))){
                    //当选择“填写其他”时弹出填写原因框
                    showFillReasonDialog(1);
                }else {
                    //调用取消订单的借口
                    mPresenter.operatorOrder(getTOKEN(),5,s,"");
                }
            }

            @Override
            public void clickCancel() {
                cancelDialog.dismiss();
            }
        },list,body.getPayType()==2).getView());
        cancelDialog.show();
    }

    //-----------------取消订单页面 END--------------------//

    @Override
    public void showNoDataUI(boolean b) {
        //do nothing
    }

    @Override
    public void toast(String msg) {
        ToastUtil.toast(getContext(),msg);
    }

    @Override
    public void toast(int resourID) {
        ToastUtil.toast(getContext(),resourID);
    }

    @Override
    public void showTakingOrderSuccess() {
        //抢单成功后弹出提示对话框
        final Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "APP_CONSTANT");
        //用户如果选择了本次不在提醒，返回时，不再显示
        String flag = sp.getString("MY_ORDER_" + PASSPORTID, "false");
        if (flag.equals("true")) { return; }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_taking_order_view, null);
        Button bt_ok = (Button) view.findViewById(R.id.bt_ok);
        CheckBox cb_no_prompt = (CheckBox) view.findViewById(R.id.cb_no_prompt);
        cb_no_prompt.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sp.put("MY_ORDER_" + PASSPORTID, "true");
                } else {
                    sp.put("MY_ORDER_" + PASSPORTID, "false");
                }
            }
        });
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoTitle(null, null, null, view, null, null);
        dialog.show();
    }

    @Override
    protected P_OrderDetail createPresenter() {
        return new P_OrderDetail(true,orderId,refreshTask);
    }

    @Override
    public void showProgress() {
        Utils_Dialog.showProgressDialog(getActivity());
    }

    @Override
    public void setOrderDetail(BN_QueryOrderDetailBody body) {
        this.body=body;
        orderStatus=body.getOrderStatus();
        initButton();
        tv_pharmacy_name.setText(body.getBranchName());
        setOrderStatus(body.getOrderStatus());
        tv_dealer.setText(body.getDealer());
        tv_order_info.setText(body.getOrderDesc());
        tv_name.setText(body.getReceiver());
        if(TextUtils.isEmpty(this.body.getReceiverTel())){
            tv_phone.setVisibility(View.INVISIBLE);
        }else{
            tv_phone.setVisibility(View.VISIBLE);
            tv_phone.setText(this.body.getReceiverTel());
            tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        tv_address.setText(body.getReceiveAddr());
        tv_date.setText(body.getCreateStr());

        tv_msg.setText(body.getOrderDescUser());
        //门店优惠券
        if(TextUtils.isEmpty(body.getCouponDiscountAccounts())){
            branch_coupon_ll.setVisibility(View.GONE);
        }else {
            branch_coupon_ll.setVisibility(View.VISIBLE);
        }
        //会员优惠
        if(body.getMemberDiscountAmount() ==0){
            ly_hyyh.setVisibility(View.GONE);
        }else {
            ly_hyyh.setVisibility(View.VISIBLE);
            tv_hyyh_title.setText("["+body.getCardName()+"]"+"会员优惠");
            tv_hyyh.setText("-" + getString(R.string.dollarStr, body.getMemberDiscountAmount() + ""));
        }

        //活动优惠券
        if(TextUtils.isEmpty(body.getProDiscountAccounts())){
            activity_coupon_ll.setVisibility(View.GONE);
        }else {
            activity_coupon_ll.setVisibility(View.VISIBLE);
        }
        tv_order_branch_coupon.setText(body.getCouponDiscountAccounts());
        tv_order_coupon.setText(body.getProDiscountAccounts());

        tv_shipping_rates.setText(getString(R.string.dollarStr, body.getDeliverAmount() + ""));
        tv_order_cost.setText(getString(R.string.dollarStr, body.getProAmount() + ""));
        tv_total_cast.setText(getString(R.string.dollarStr, body.getFinalAmount() + ""));
        tv_order_code.setText(body.getOrderCode());

        tv_delivery.setText(body.getDeliverType()==1?getString(R.string.draw_yourself):body.getDeliverType()==2?getString(R.string.home_delivery):getString(R.string.delivery));
        //未使用优惠券
        if(TextUtils.isEmpty(body.getActTitle()) ){
            tv_used_coupon.setText("未使用优惠券");
            tv_used_coupon.setTextColor(getResources().getColor(R.color.color_06));
        }else {
            tv_used_coupon.setText(body.getActTitle());
            tv_used_coupon.setTextColor(getResources().getColor(R.color.color_05));
            body.getCouponId();
        }

        if(body.getPayType()==1){//线下支付
            tv_pay_way.setText(getString(R.string.pay_in));
            tv_payed.setVisibility(View.GONE);
        } else {//线上支付
            tv_payed.setVisibility(View.VISIBLE);
            if (body.getOnLinePayType() == 1) {//支付宝支付
                tv_pay_way.setText(getString(R.string.pay_online)+"（支付宝）");
            } else if (body.getOnLinePayType() == 3) {//钱包支付
                tv_pay_way.setText(getResources().getString(R.string.pay_online)+"（钱包）");
            }
            else {
                tv_pay_way.setText(getString(R.string.pay_online)+"（微信）");
            }
        }

        adapter.setDatas(body.getMicroMallOrderDetailVOs());
        lv_orders.setAdapter(adapter);

        ad_orderDetailCombo.setDatas(body.getOrderComboVOs());
        lv_order_combo.setAdapter(ad_orderDetailCombo);

        ad_redemption.setDatas(body.getRedemptionPro());
        lv_redemption_pro.setAdapter(ad_redemption);

        sv_layout.smoothScrollTo(0,0);

        //数据源
        list = body.getMicroMallOrderDetailVOs();
        adapter.setDatas(list);

        //退款标识
        if (body.getRefundStatus()==0){
            iv_lable_refund.setVisibility(View.GONE);
        }else if (body.getRefundStatus()==2){
            iv_lable_refund.setVisibility(View.VISIBLE);
            iv_lable_refund.setBackgroundResource(R.drawable.label_refunded);
        }else if (body.getRefundStatus()==3){
            iv_lable_refund.setVisibility(View.VISIBLE);
            iv_lable_refund.setBackgroundResource(R.drawable.label_audit);
        }else if (body.getRefundStatus()==4){
            iv_lable_refund.setVisibility(View.VISIBLE);
            iv_lable_refund.setBackgroundResource(R.drawable.label_refunded);
        }else if (body.getRefundStatus()==5){
            iv_lable_refund.setVisibility(View.VISIBLE);
            iv_lable_refund.setBackgroundResource(R.drawable.label_auditfailure);
        }else if (body.getRefundStatus()==6){
            iv_lable_refund.setVisibility(View.VISIBLE);
            iv_lable_refund.setBackgroundResource(R.drawable.label_refundfailure);
        }

        //待付款
        if (timeCountDown != null) {
            timeCountDown.cancelCountDown();
        }
        if (body.getOrderStatus()==10){
            tv_time_count_down.setVisibility(View.VISIBLE);
            timeCountDown = new TimeCountDown(tv_time_count_down, (int) (body.getPaySeconds() / 60), (int) (body.getPaySeconds() % 60), new TimeCountDown.TimeEndListener() {
                @Override
                public void timeEnd() {
                    getData();
                }
            });
            timeCountDown.startCountDown();
        }

        //选择到店自取为门店地址,隐藏用户地址
        if (body.getDeliverType()==1){
            ll_user_ad.setVisibility(View.GONE);
        }else {
            ll_user_ad.setVisibility(View.VISIBLE);
        }
        //待接单状态时初始化，不显示操作人
        if (body.getOrderStatus()==1){
            ll_operator_people.setVisibility(View.GONE);
        }else {
            ll_operator_people.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 附加电子处方H5页面
     */
    @Override
    public void toOrderUploadInvoice(){
        Bundle b = FG_OrderUploadInvoice.createBundle(body.getOrderId(),body.getInvoiceUrl());
        Intent uploadInvoiceIntent = AC_NoActionBar.createAnotationIntent(context, FG_OrderUploadInvoice.class.getName(), "", b);
        startActivity(uploadInvoiceIntent);
    }


    @Override
    public void toFillLogisticsPage(String code, String name, int taskId, String orderId) {
        Bundle b = FG_FillLogistics.createBundle(name, code, taskId, orderId);
        Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_FillLogistics.class.getName(), context.getString(R.string.fg_filllogistics), b);
        startActivity(intent);
    }

    @Override
    public void toLogisticsDetails(String name, String code) {
        Bundle b = FG_LogisticsDetails.createBundle(name,code);
        Intent uploadInvoiceIntent = AC_ContainFGBase.createAnotationIntent(context, FG_LogisticsDetails.class.getName(),context.getString(R.string.expressage_msg), b);
        startActivity(uploadInvoiceIntent);
    }

    private int charCount(String str){
        int count=0;
        for(int i=0;i<str.length();i++){
            if(str.charAt(i)=='.'){
                count++;
            }
        }
        return count;
    }
}
