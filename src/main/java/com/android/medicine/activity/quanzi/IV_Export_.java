/*
 * Subclass of IV_Export that inflates item_export into itself and assigns its view fields by id.
 * The constructor swaps in this view's own notifier just long enough to register itself as
 * listener. build constructs the view and calls onFinishInflate, which inflates the layout once
 * and notifies that listener, so onViewChanged fills the fields. bind in the parent must run only
 * after these fields are set, which build already ensures.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_Export_
    extends IV_Export
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards inflation so that repeated onFinishInflate calls do not add the layout twice.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_Export_(Context context) {
        super(context);
        init_();
    }

    public static IV_Export build(Context context) {
        IV_Export_ instance = new IV_Export_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The previous notifier is restored right after registering, so listeners from other views
        // are not attached to this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_export, this);
            // This triggers onViewChanged on this object, which runs the lookups below before any
            // bind can use the fields.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Each cast matches the widget type declared in item_export; a mismatch would throw
     * ClassCastException here.
     */
    public void onViewChanged(HasViews hasViews) {
        tv_pharmacy_name = ((TextView) hasViews.findViewById(R.id.tv_pharmacy_name));
        tv_post_num = ((TextView) hasViews.findViewById(R.id.tv_post_num));
        iv_export_check = ((ImageView) hasViews.findViewById(R.id.iv_export_check));
        civ_portrait = ((SketchImageView) hasViews.findViewById(R.id.civ_portrait));
        tv_reply_num = ((TextView) hasViews.findViewById(R.id.tv_reply_num));
        tv_export_name = ((TextView) hasViews.findViewById(R.id.tv_export_name));
        iv_pharmacist_dietician = ((ImageView) hasViews.findViewById(R.id.iv_pharmacist_dietician));
    }

}
