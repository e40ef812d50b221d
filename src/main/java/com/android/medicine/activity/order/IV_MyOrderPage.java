/*
 * Fills one order row of a list from a BN_MyOrderListBodyData. It shows the receiver, date, status
 * text, payment label, price, delivery mode, up to five product images and a refund badge. bind
 * drives everything: it stores the order, then calls showDeliver, showButton and showImages, which
 * pick what to show from orderStatus, deliver, payType and refund flags. Because rows are reused,
 * each helper first resets what it controls. Clicks on the action buttons and the phone number go
 * to onClickPhone, which reads the last bound order and forwards the matching action to the
 * OnClickContentListener.
 */
package com.android.medicine.activity.order;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.messagebox.order.BN_MyOrderListBodyData;
import com.android.medicine.bean.messagebox.order.BN_OrderImage;
import com.qw.qzforexpert.R;

import java.util.ArrayList;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_my_order)
public class IV_MyOrderPage extends LinearLayout {
    /**
     * Receives every action triggered from this row. Each call carries ids or values taken from
     * data.
     */
    private AD_MyOrderPage.OnClickContentListener listener;
    /**
     * The order from the most recent bind. onClickPhone reads it, so clicks always act on whatever
     * order the row shows now.
     */
    private BN_MyOrderListBodyData data;

    @ViewById(R.id.tv_pharmacy_name)
    TextView tv_pharmacy_name;

    @ViewById(R.id.tv_sendStatus)
    TextView tv_sendStatus;

    @ViewById(R.id.tv_sendType)
    TextView tv_sendType;

    @ViewById(R.id.tv_price)
    TextView tv_price;

    @ViewById(R.id.bt_refuse_order)
    Button bt_refuse_order;

    @ViewById(R.id.bt_cancel_order)
    Button bt_cancel_order;

    @ViewById(R.id.bt_write_order)
    Button bt_write_order;

    @ViewById(R.id.bt_receive_order)
    Button bt_receive_order;

    @ViewById(R.id.bt_delivery_order)
    Button bt_delivery_order;

    @ViewById(R.id.bt_check_logistics)
    Button bt_check_logistics;

    @ViewById(R.id.bt_verify)
    Button bt_verify;

    @ViewById(R.id.bt_refund)
    Button bt_refund;

    @ViewById(com.edmodo.cropper.R.id.tv_name)
    TextView tv_name;

    @ViewById(R.id.tv_date)
    TextView tv_date;

    @ViewById(com.edmodo.cropper.R.id.tv_phone)
    TextView tv_phone;

    @ViewById(R.id.iv_picture1)
    SketchImageView iv_picture1;

    @ViewById(R.id.iv_picture2)
    SketchImageView iv_picture2;

    @ViewById(R.id.iv_picture3)
    SketchImageView iv_picture3;

    @ViewById(R.id.iv_picture4)
    SketchImageView iv_picture4;

    @ViewById(R.id.iv_picture6)
    SketchImageView iv_picture6;

    @ViewById(R.id.ll_buttons)
    LinearLayout ll_buttons;

    @ViewById(R.id.iv_uploaded_logo)
    ImageView iv_uploaded_logo;

    @ViewById(R.id.iv_refund_status)
    ImageView iv_refund_status;

    @ViewById(R.id.tv_pay_type)
    TextView tv_pay_type;

    @ViewById(R.id.tv_payed)
    TextView tv_payed;

    private Context context;

    /**
     * Does not inflate anything. IV_MyOrderPage_.build creates and inflates the row.
     */
    public IV_MyOrderPage(Context context, AD_MyOrderPage.OnClickContentListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    public void bind(BN_MyOrderListBodyData data) {
        this.data = data;
        tv_pharmacy_name.setText(data.getBranchName());

        tv_name.setText(data.getReceiver());
        // The phone field is hidden when the number is null or empty, so it cannot be clicked
        // then.
        if (TextUtils.isEmpty(data.getReceiverTel())) {
            tv_phone.setVisibility(View.GONE);
        } else {
            tv_phone.setVisibility(View.VISIBLE);
            tv_phone.setText(data.getReceiverTel());
            TextPaint tp = tv_phone.getPaint();
            // setFlags replaces the paint's whole flag set with the underline flag alone. The
            // underline sets the number apart as the clickable element that leads to
            // listener.callPhone.
            tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        tv_date.setText(getResources().getString(R.string.order_created) + data.getCreateStr());
        tv_sendStatus.setText(getSendStatus(data.getOrderStatus()));
        // This first label is overwritten in both branches below, which also add the online
        // channel.
        tv_pay_type.setText(data.getPayType() == 1 ? getResources().getString(R.string.pay_in) : getResources().getString(R.string.pay_online));

        // Only payType 1 hides tv_payed. Every other value is treated as online payment.
        if (data.getPayType() == 1) {//支付方式 1：货到付款 2：在线付款
            tv_pay_type.setText(getResources().getString(R.string.pay_in));
            tv_payed.setVisibility(View.GONE);
        } else {

            tv_payed.setVisibility(View.VISIBLE);
            // The final else covers every value other than 1 and 3, for example 0 or 2.
            if (data.getOnLinePayType() == 1) {//1 支付宝 3 钱包 其他 微信
                tv_pay_type.setText(getResources().getString(R.string.pay_online) + "（支付宝）");
            } else if (data.getOnLinePayType() == 3) {
                tv_pay_type.setText(getResources().getString(R.string.pay_online) + "（钱包）");
            } else {
                tv_pay_type.setText(getResources().getString(R.string.pay_online) + "（微信）");
            }
        }
        // The amount is concatenated to a String and passed as the format argument of dollarStr.
        tv_price.setText(getResources().getString(R.string.dollarStr, "" + data.getFinalAmount()));
        showDeliver(data);
        showButton(data);
        showImages(data);

        // Statuses 2 and 4 share the same badge. Status 1 or any value above 6 matches no branch,
        // leaving iv_refund_status as the previous bind set it.
        if (data.getRefundStatus() == 0) {
            iv_refund_status.setVisibility(View.GONE);
        } else if (data.getRefundStatus() == 2) {
            iv_refund_status.setVisibility(View.VISIBLE);
            iv_refund_status.setBackgroundResource(R.drawable.label_refunded);
        } else if (data.getRefundStatus() == 3) {
            iv_refund_status.setVisibility(View.VISIBLE);
            iv_refund_status.setBackgroundResource(R.drawable.label_audit);

        } else if (data.getRefundStatus() == 4) {
            iv_refund_status.setVisibility(View.VISIBLE);
            iv_refund_status.setBackgroundResource(R.drawable.label_refunded);
        } else if (data.getRefundStatus() == 5) {
            iv_refund_status.setVisibility(View.VISIBLE);
            iv_refund_status.setBackgroundResource(R.drawable.label_auditfailure);
        } else if (data.getRefundStatus() == 6) {
            iv_refund_status.setVisibility(View.VISIBLE);
            iv_refund_status.setBackgroundResource(R.drawable.label_refundfailure);
        }
    }

    /**
     * A deliver value outside 1 to 3 leaves tv_sendType with its previous text. showButton
     * branches on the same values.
     */
    private void showDeliver(BN_MyOrderListBodyData data) {
        if (data.getDeliver() == 1) {//1：自提
            tv_sendType.setText(getResources().getString(R.string.draw_yourself));
        } else if (data.getDeliver() == 2) {//2：配送
            tv_sendType.setText(getResources().getString(R.string.home_delivery));
        } else if (data.getDeliver() == 3) {
            tv_sendType.setText("物流快递");
        }
    }

    private void showImages(BN_MyOrderListBodyData data) {
        ArrayList<BN_OrderImage> images = data.getMicroMallOrderDetailVOs();
        // Every slot, iv_picture6 included, is hidden first so a recycled row shows only the
        // current order's images.
        iv_picture1.setVisibility(View.GONE);
        iv_picture2.setVisibility(View.GONE);
        iv_picture3.setVisibility(View.GONE);
        iv_picture4.setVisibility(View.GONE);
        iv_picture6.setVisibility(View.GONE);
        // Images fill the slots in order. Example: 3 images show slots 1 to 3. 7 images show slots
        // 1, 2, 3, 4 and 6, and the last two are not shown.
        switch (images.size()) {
            case 0:

                break;
            case 1:
                showPicture(images.get(0).getImgUrl(), iv_picture1);
                break;

            case 2:
                showPicture(images.get(0).getImgUrl(), iv_picture1);
                showPicture(images.get(1).getImgUrl(), iv_picture2);
                break;

            case 3:
                showPicture(images.get(0).getImgUrl(), iv_picture1);
                showPicture(images.get(1).getImgUrl(), iv_picture2);
                showPicture(images.get(2).getImgUrl(), iv_picture3);
                break;
            case 4:
                showPicture(images.get(0).getImgUrl(), iv_picture1);
                showPicture(images.get(1).getImgUrl(), iv_picture2);
                showPicture(images.get(2).getImgUrl(), iv_picture3);
                showPicture(images.get(3).getImgUrl(), iv_picture4);
                break;
            // The default branch covers five or more images.
            default:
                showPicture(images.get(0).getImgUrl(), iv_picture1);
                showPicture(images.get(1).getImgUrl(), iv_picture2);
                showPicture(images.get(2).getImgUrl(), iv_picture3);
                showPicture(images.get(3).getImgUrl(), iv_picture4);
                showPicture(images.get(4).getImgUrl(), iv_picture6);
                break;
        }
    }

    /**
     * Visibility, display options and the rectangular shape are set before displayImage, so the
     * request uses them.
     */
    private void showPicture(String imgUrl, SketchImageView imgView) {
        imgView.setVisibility(View.VISIBLE);
        imgView.setDisplayOptions(OptionsType.NORMAL_GOOD);
        imgView.setImageShape(SketchImageView.ImageShape.RECT);

        imgView.displayImage(imgUrl);
    }

    /**
     * The row is reset first: all buttons hidden, bar visible. Each status then reveals its
     * buttons. Example: status 2 with deliver 2 shows delivery and cancel; with deliver 1 only
     * cancel. A status not listed, such as 4 or 7, leaves the bar visible but empty.
     */
    private void showButton(BN_MyOrderListBodyData data) {
        initButton();
        ll_buttons.setVisibility(VISIBLE);
        switch (data.getOrderStatus()) {
            case 1:
                bt_refuse_order.setVisibility(VISIBLE);
                bt_receive_order.setVisibility(VISIBLE);
                break;
            case 2://2接单   3-已发货  6-拒收 9已完成
                // deliver 3 gets the write button instead of the delivery button.
                if (data.getDeliver() == 3) {
                    bt_write_order.setVisibility(VISIBLE);
                } else if (data.getDeliver() == 2) {//配送
                    bt_delivery_order.setVisibility(VISIBLE);
                }
                bt_cancel_order.setVisibility(VISIBLE);
                break;
            case 3:
                if (data.getDeliver() == 3) {
                    bt_check_logistics.setVisibility(VISIBLE);
                }
                bt_verify.setVisibility(VISIBLE);
                bt_cancel_order.setVisibility(VISIBLE);
                break;
            case 6:
                bt_verify.setVisibility(VISIBLE);
                bt_cancel_order.setVisibility(VISIBLE);
                break;
            case 9://物流快递可以查看物流
                // Inside case 9 the status is already 9, so only deliver == 3 decides. Those
                // orders get the logistics button, and any other mode hides the whole bar.
                if (data.getDeliver() == 3 && (data.getOrderStatus() == 3 || data.getOrderStatus() == 9)) {
                    bt_check_logistics.setVisibility(VISIBLE);
                } else {
                    ll_buttons.setVisibility(GONE);
                }
                break;
            // Cases 8 and 5 share the same rule. A first refund application takes precedence over
            // a reapplication, and with neither flag set the bar is hidden.
            case 8:
                if (data.isApplyRefund()) {
                    bt_refund.setVisibility(VISIBLE);
                    bt_refund.setText("申请退款");
                } else {
                    if (data.isReapplyRefund()) {
                        bt_refund.setVisibility(VISIBLE);
                        bt_refund.setText("再次申请退款");
                    } else {
                        ll_buttons.setVisibility(GONE);
                    }
                }
                break;
            case 5:
                if (data.isApplyRefund()) {
                    bt_refund.setVisibility(VISIBLE);
                    bt_refund.setText("申请退款");
                } else {
                    if (data.isReapplyRefund()) {
                        bt_refund.setVisibility(VISIBLE);
                        bt_refund.setText("再次申请退款");
                    } else {
                        ll_buttons.setVisibility(GONE);
                    }
                }
                break;
        }
    }


    /**
     * Maps orderStatus to a string resource. An unlisted status, such as 4 or 7, returns "", which
     * clears tv_sendStatus.
     */
    private String getSendStatus(int orderStatus) {
        String  status = "";
        switch (orderStatus) {
            case 1://1预下单
                status = getResources().getString(R.string.str_receive_order);
                break;
            case 2://2接单
                status = getResources().getString(R.string.str_delivery_order);
                break;
            case 3://3-已发货
                status = getResources().getString(R.string.str_deliverying);
                break;
            case 5://5审核未通过
                status = getResources().getString(R.string.str_refused);
                break;
            case 6://6-拒收
                status = getResources().getString(R.string.str_untake_order);
                break;
            case 9://9已完成
                status = getResources().getString(R.string.str_finished);
                break;
            case 8://已删除
                status = getResources().getString(R.string.str_deleted);
        }
        return status;
    }

    /**
     * Hides every action button, bt_refund included; its text is set again whenever it is shown.
     */
    private void initButton() {
        bt_verify.setVisibility(GONE);
        bt_check_logistics.setVisibility(GONE);
        bt_refuse_order.setVisibility(GONE);
        bt_receive_order.setVisibility(GONE);
        bt_delivery_order.setVisibility(GONE);
        bt_write_order.setVisibility(GONE);
        bt_cancel_order.setVisibility(GONE);
        bt_refund.setVisibility(GONE);
    }

    /**
     * One handler serves all eight buttons and the phone text. It dispatches on the view id and
     * reads fields of the order stored by the last bind.
     */
    @Click({R.id.bt_refuse_order, R.id.bt_write_order, R.id.bt_check_logistics, R.id.bt_cancel_order, R.id.bt_verify,
            R.id.bt_receive_order, R.id.bt_delivery_order, R.id.bt_refund, com.edmodo.cropper.R.id.tv_phone})
    public void onClickPhone(View v) {
        switch (v.getId()) {
            case R.id.bt_cancel_order://取消订单
                // The boolean is true only for payType 2, the online payment value noted in bind.
                // refuseOrder below receives the same flag.
                listener.cancelOrder(data.getOrderId(), data.getPayType() == 2 ? true : false);
                break;
            case com.edmodo.cropper.R.id.tv_phone:
                listener.callPhone(data.getReceiverTel());
                break;
            case R.id.bt_receive_order:
                listener.receiveOrder(data.getOrderId());
                break;
            case R.id.bt_write_order:
                listener.writeOrder(data.getOrderId());
                break;
            case R.id.bt_refuse_order:
                listener.refuseOrder(data.getOrderId(), data.getPayType() == 2 ? true : false);
                break;
            case R.id.bt_verify:
                listener.verify(data.getOrderId());
                break;
            case R.id.bt_check_logistics:
                // The carrier and waybill number go to the listener unchanged. The logistics
                // button is shown only for deliver 3.
                listener.checkLogistics(data.getExpressCompany(), data.getWaybillNo());
                break;
            case R.id.bt_delivery_order:
                listener.deliveryOrder(data.getOrderId());
                break;
            case R.id.bt_refund:
                // Refund requests pass the final amount together with the order id.
                listener.refudnOrder(data.getOrderId(), data.getFinalAmount());
                break;
        }
    }
}
