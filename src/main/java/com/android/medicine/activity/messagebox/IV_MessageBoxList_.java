/*
 * Builds the message-box list row in code. The constructor registers the row as a listener on its
 * own view-change notifier. build() then inflates item_pharmacy_consult into the row and fires
 * that notifier, so onViewChanged looks up each child view by id and stores it in the inherited
 * fields. Those fields stay unset until onFinishInflate has run once, so rows made in code must
 * come from build().
 */
package com.android.medicine.activity.messagebox;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_MessageBoxList_ extends IV_MessageBoxList implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated into this row only once, even if the method
     * runs again after build().
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_MessageBoxList_(Context context) {
        super(context);
        init_();
    }

    public static IV_MessageBoxList build(Context context) {
        IV_MessageBoxList_ instance = new IV_MessageBoxList_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_pharmacy_consult, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this row's notifier only long enough to register the row on it, then restores
        // the previous global notifier so that later registrations by other views are not routed
        // here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_pharmacy_user_name = ((TextView) hasViews.findViewById(R.id.tv_pharmacy_user_name));
        tv_new_message_num = ((TextView) hasViews.findViewById(R.id.tv_new_message_num));
        iv_user_icon = ((SketchImageView) hasViews.findViewById(R.id.iv_user_head));
        tv_content = ((TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_content));
        ll_new_message = ((LinearLayout) hasViews.findViewById(R.id.ll_new_message));
        tv_new_message_old = ((ImageView) hasViews.findViewById(R.id.tv_new_message_old));
        tv_last_send_time = ((TextView) hasViews.findViewById(R.id.tv_last_send_time));
    }

}
