/*
 * Inflates the item_reply layout into IV_PostDetailReply and assigns its view fields. The
 * constructor registers this instance for view-change callbacks, and build inflates the layout.
 * onViewChanged then looks up each field by id. Create rows through build so the fields exist
 * before bind is called.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_PostDetailReply_
    extends IV_PostDetailReply
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures item_reply is inflated into this view only once, even if onFinishInflate is called
     * both by build and by the framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_PostDetailReply_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view created in code is not inflated from XML, so build calls onFinishInflate itself to
     * inflate the layout and assign the fields.
     */
    public static IV_PostDetailReply build(Context context) {
        IV_PostDetailReply_ instance = new IV_PostDetailReply_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_reply, this);
            // Triggers onViewChanged, which was registered on this notifier in init_.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier just long enough to register the listener on it, then
        // restores the previous one so other views' registrations are untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * findViewById returns null for an id missing from item_reply, which would leave that field
     * null.
     */
    public void onViewChanged(HasViews hasViews) {
        tv_praise_num = ((TextView) hasViews.findViewById(R.id.tv_praise_num));
        tv_comment_in_name = ((TextView) hasViews.findViewById(R.id.tv_comment_in_name));
        ll_reply = ((LinearLayout) hasViews.findViewById(R.id.ll_reply));
        tv_branch_name = ((TextView) hasViews.findViewById(R.id.tv_branch_name));
        ll_reply_in = ((LinearLayout) hasViews.findViewById(R.id.ll_reply_in));
        civ_user = ((SketchImageView) hasViews.findViewById(R.id.civ_user));
        tv_lv = ((TextView) hasViews.findViewById(R.id.tv_lv));
        tv_pharmcy_name = ((TextView) hasViews.findViewById(R.id.tv_pharmcy_name));
        iv_comment = ((ImageView) hasViews.findViewById(R.id.iv_comment));
        tv_floor = ((TextView) hasViews.findViewById(R.id.tv_floor));
        tv_comment_in_content = ((TextView) hasViews.findViewById(R.id.tv_comment_in_content));
        tv_expand = ((TextView) hasViews.findViewById(R.id.tv_expand));
        tv_commend = ((TextView) hasViews.findViewById(R.id.tv_commend));
        tv_expand_in = ((TextView) hasViews.findViewById(R.id.tv_expand_in));
        tv_name = ((TextView) hasViews.findViewById(R.id.tv_name));
        tv_commendtime = ((TextView) hasViews.findViewById(R.id.tv_commendtime));
    }

}
