/*
 * Concrete row view behind IV_MyOrderPage. It inflates item_my_order into itself, assigns the
 * parent's @ViewById fields by id lookup, and routes clicks from the eight buttons and the phone
 * text to onClickPhone. The constructor registers this instance with its own
 * OnViewChangedNotifier. build then calls onFinishInflate, which inflates once and fires that
 * notifier, so onViewChanged runs with the inflated views. Only then can bind work.
 */
package com.android.medicine.activity.order;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Users create rows through build rather than the constructor, because build also triggers
 * inflation.
 */
public final class IV_MyOrderPage_ extends IV_MyOrderPage
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice if onFinishInflate is called again, which would add a second
     * copy of the layout's children.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Each row keeps its own notifier, so notifyViewChanged reaches only this instance's listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_MyOrderPage_(Context context, AD_MyOrderPage.OnClickContentListener listener) {
        super(context, listener);
        init_();
    }

    /**
     * Returns the parent type, so callers only need bind and the listener.
     */
    public static IV_MyOrderPage build(Context context, AD_MyOrderPage.OnClickContentListener listener) {
        IV_MyOrderPage_ instance = new IV_MyOrderPage_(context, listener);
        // A view built in code is not inflated from XML, so the system does not call
        // onFinishInflate. build calls it to inflate the layout and fill the fields.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as root attaches the layout's views directly as children of this
            // LinearLayout.
            inflate(getContext(), R.layout.item_my_order, this);
            // This calls onViewChanged on the listener registered in init_, which is this object.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The shared current notifier is swapped for this row's own during registration, then
     * restored. The listener therefore lands only on onViewChangedNotifier_, and any notifier
     * already in use elsewhere keeps its state.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout yields null, leaving the field null for bind to dereference
        // later.
        tv_pay_type = (TextView) hasViews.findViewById(R.id.tv_pay_type);
        iv_picture2 = (SketchImageView) hasViews.findViewById(R.id.iv_picture2);
        bt_refund = (Button) hasViews.findViewById(R.id.bt_refund);
        tv_name = (TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_name);
        tv_payed = (TextView) hasViews.findViewById(R.id.tv_payed);
        tv_sendStatus = (TextView) hasViews.findViewById(R.id.tv_sendStatus);
        iv_picture4 = (SketchImageView) hasViews.findViewById(R.id.iv_picture4);
        bt_check_logistics = (Button) hasViews.findViewById(R.id.bt_check_logistics);
        iv_refund_status = (ImageView) hasViews.findViewById(R.id.iv_refund_status);
        bt_cancel_order = (Button) hasViews.findViewById(R.id.bt_cancel_order);
        bt_write_order = (Button) hasViews.findViewById(R.id.bt_write_order);
        iv_uploaded_logo = (ImageView) hasViews.findViewById(R.id.iv_uploaded_logo);
        bt_delivery_order = (Button) hasViews.findViewById(R.id.bt_delivery_order);
        tv_phone = (TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_phone);
        tv_date = (TextView) hasViews.findViewById(R.id.tv_date);
        bt_receive_order = (Button) hasViews.findViewById(R.id.bt_receive_order);
        bt_refuse_order = (Button) hasViews.findViewById(R.id.bt_refuse_order);
        iv_picture3 = (SketchImageView) hasViews.findViewById(R.id.iv_picture3);
        iv_picture6 = (SketchImageView) hasViews.findViewById(R.id.iv_picture6);
        ll_buttons = (LinearLayout) hasViews.findViewById(R.id.ll_buttons);
        tv_price = (TextView) hasViews.findViewById(R.id.tv_price);
        bt_verify = (Button) hasViews.findViewById(R.id.bt_verify);
        tv_sendType = (TextView) hasViews.findViewById(R.id.tv_sendType);
        iv_picture1 = (SketchImageView) hasViews.findViewById(R.id.iv_picture1);
        tv_pharmacy_name = (TextView) hasViews.findViewById(R.id.tv_pharmacy_name);
        // Each listener is attached only when its view exists. Every click goes to the same
        // onClickPhone, which branches on the clicked view's id.
        View view_bt_refuse_order = hasViews.findViewById(R.id.bt_refuse_order);
        if (view_bt_refuse_order != null) {
            view_bt_refuse_order.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    IV_MyOrderPage_.this.onClickPhone(view);
                }
            });
        }
        View view_bt_cancel_order = hasViews.findViewById(R.id.bt_cancel_order);
        if (view_bt_cancel_order != null) {
            view_bt_cancel_order.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    IV_MyOrderPage_.this.onClickPhone(view);
                }
            });
        }
        View view_tv_phone = hasViews.findViewById(com.edmodo.cropper.R.id.tv_phone);
        if (view_tv_phone != null) {
            view_tv_phone.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    IV_MyOrderPage_.this.onClickPhone(view);
                }
            });
        }
        View view_bt_write_order = hasViews.findViewById(R.id.bt_write_order);
        if (view_bt_write_order != null) {
            view_bt_write_order.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    IV_MyOrderPage_.this.onClickPhone(view);
                }
            });
        }
        View view_bt_receive_order = hasViews.findViewById(R.id.bt_receive_order);
        if (view_bt_receive_order != null) {
            view_bt_receive_order.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    IV_MyOrderPage_.this.onClickPhone(view);
                }
            });
        }
        View view_bt_delivery_order = hasViews.findViewById(R.id.bt_delivery_order);
        if (view_bt_delivery_order != null) {
            view_bt_delivery_order.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    IV_MyOrderPage_.this.onClickPhone(view);
                }
            });
        }
        View view_bt_check_logistics = hasViews.findViewById(R.id.bt_check_logistics);
        if (view_bt_check_logistics != null) {
            view_bt_check_logistics.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    IV_MyOrderPage_.this.onClickPhone(view);
                }
            });
        }
        View view_bt_verify = hasViews.findViewById(R.id.bt_verify);
        if (view_bt_verify != null) {
            view_bt_verify.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    IV_MyOrderPage_.this.onClickPhone(view);
                }
            });
        }
        View view_bt_refund = hasViews.findViewById(R.id.bt_refund);
        if (view_bt_refund != null) {
            view_bt_refund.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    IV_MyOrderPage_.this.onClickPhone(view);
                }
            });
        }
    }
}
