/*
 * Subclass of IV_Draft that inflates the item_draft layout into itself and fills the parent's view
 * fields. The constructor registers this object as a listener on its own notifier. build then
 * calls onFinishInflate, which inflates the layout once and fires that notifier, so onViewChanged
 * looks up each child view by id. Instances made through build have their view fields set as soon
 * as build returns.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforexpert.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_Draft_
    extends IV_Draft
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so later calls skip inflating; a second inflate would add a
     * duplicate child tree.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_Draft_(Context context) {
        super(context);
        init_();
    }

    public static IV_Draft build(Context context) {
        IV_Draft_ instance = new IV_Draft_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Temporarily installs this view's notifier so that registration binds the listener to it,
        // then restores the previous notifier so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this as the root attaches the layout's views directly under this
            // view, so findViewById in onViewChanged can reach them.
            inflate(getContext(), R.layout.item_draft, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews) {
        tv_time = ((TextView) hasViews.findViewById(R.id.tv_time));
        iv_tag = ((ImageView) hasViews.findViewById(R.id.iv_tag));
        ll_picture = ((LinearLayout) hasViews.findViewById(R.id.ll_picture));
        tv_title = ((TextView) hasViews.findViewById(R.id.tv_title));
        tv_content = ((TextView) hasViews.findViewById(R.id.tv_content));
        tv_resend = ((TextView) hasViews.findViewById(R.id.tv_resend));
    }

}
