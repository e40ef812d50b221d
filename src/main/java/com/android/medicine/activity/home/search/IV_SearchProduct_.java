/*
 * Subclass of IV_SearchProduct that builds itself from code. On its first onFinishInflate it
 * inflates item_product_search, then fires its notifier, which calls onViewChanged to assign every
 * view field that the parent's bind reads. init_ must register the instance with that notifier
 * before inflation, which the constructor ensures.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_SearchProduct_ extends IV_SearchProduct implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice when onFinishInflate is called by build and again
     * by the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_SearchProduct_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use build rather than the bare constructor, because the constructor alone never inflates and
     * so leaves every view field null.
     */
    public static IV_SearchProduct build(Context context) {
        IV_SearchProduct_ instance_ = new IV_SearchProduct_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_product_search, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps the static current notifier for this instance's own, registers the listener on it,
        // then restores the previous one, so the registration lands only on
        // onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts to the field's type, so the layout's ids must exist with matching view
        // classes.
        iv_product = ((SketchImageView) hasViews.findViewById(R.id.iv_product));
        tv_product_source = ((TextView) hasViews.findViewById(R.id.tv_product_source));
        tv_product_discount = ((TextView) hasViews.findViewById(R.id.tv_product_discount));
        tv_product_name = ((TextView) hasViews.findViewById(R.id.tv_product_name));
        tv_product_spec = ((TextView) hasViews.findViewById(R.id.tv_product_spec));
        tv_product_factory = ((TextView) hasViews.findViewById(R.id.tv_product_factory));
        ll_time = ((LinearLayout) hasViews.findViewById(R.id.ll_time));
        tv_time = ((TextView) hasViews.findViewById(R.id.tv_time));
    }

}
