/*
 * Subclass that supplies the view wiring the parent's annotated fields need. The constructor
 * registers this view as a listener with its own notifier. onFinishInflate then inflates
 * item_quanzi_msg_category into the view once and fires that notifier, and onViewChanged assigns
 * every field by id lookup. build is the way to get a ready instance, because it calls
 * onFinishInflate straight away.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.qzforexpert.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_QuanziMsgCategory_
        extends IV_QuanziMsgCategory
        implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice: build calls onFinishInflate itself, so a later call skips
     * inflation and notification.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_QuanziMsgCategory_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns the parent type. An instance made with the constructor alone has null view fields
     * until onFinishInflate runs.
     */
    public static IV_QuanziMsgCategory build(Context context) {
        IV_QuanziMsgCategory_ instance = new IV_QuanziMsgCategory_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's views as children of this
            // LinearLayout.
            inflate(getContext(), R.layout.item_quanzi_msg_category, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier so the registration lands on it, then restores the
        // previous notifier; the order of these three calls matters.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts to the widget type the parent declares; an id absent from the layout
        // leaves its field null.
        tv_content_mention = ((TextView) hasViews.findViewById(R.id.tv_content_mention));
        tv_content_comment = ((TextView) hasViews.findViewById(R.id.tv_content_comment));
        ll_post_comment = ((LinearLayout) hasViews.findViewById(R.id.ll_post_comment));
        ll_post_mention = ((LinearLayout) hasViews.findViewById(R.id.ll_post_mention));
        ll_root_mention = ((LinearLayout) hasViews.findViewById(R.id.ll_root_mention));
        tv_type_system = ((TextView) hasViews.findViewById(R.id.tv_type_system));
        tv_username_mention = ((TextView) hasViews.findViewById(R.id.tv_username_mention));
        tv_further_system_title = ((TextView) hasViews.findViewById(R.id.tv_further_system_title));
        tv_time_comment = ((TextView) hasViews.findViewById(R.id.tv_time_comment));
        tv_system_upload = ((TextView) hasViews.findViewById(R.id.tv_system_upload));
        tv_time_mention = ((TextView) hasViews.findViewById(R.id.tv_time_mention));
        ll_root_zan = ((LinearLayout) hasViews.findViewById(R.id.ll_root_zan));
        tv_post_zan_title = ((TextView) hasViews.findViewById(R.id.tv_post_zan_title));
        tv_reply_comment = ((TextView) hasViews.findViewById(R.id.tv_reply_comment));
        tv_content_system = ((TextView) hasViews.findViewById(R.id.tv_content_system));
        rl_further_system = ((RelativeLayout) hasViews.findViewById(R.id.rl_further_system));
        tv_new_comment = ((TextView) hasViews.findViewById(R.id.tv_new_comment));
        tv_time_system = ((TextView) hasViews.findViewById(R.id.tv_time_system));
        tv_time_zan = ((TextView) hasViews.findViewById(R.id.tv_time_zan));
        tv_post_mention_title = ((TextView) hasViews.findViewById(R.id.tv_post_mention_title));
        tv_content_zan = ((TextView) hasViews.findViewById(R.id.tv_content_zan));
        tv_check_zan = ((TextView) hasViews.findViewById(R.id.tv_check_zan));
        ll_post_zan = ((LinearLayout) hasViews.findViewById(R.id.ll_post_zan));
        tv_post_comment_title = ((TextView) hasViews.findViewById(R.id.tv_post_comment_title));
        ll_root_comment = ((LinearLayout) hasViews.findViewById(R.id.ll_root_comment));
        ll_root_system = ((LinearLayout) hasViews.findViewById(R.id.ll_root_system));
    }
}
