/*
 * A list row that shows one peer-to-peer chat entry, with its head image, name, content, time and
 * a new-message marker. build() constructs the row and calls onFinishInflate itself, which
 * inflates the row layout once and then notifies the listener registered in the constructor.
 * onViewChanged then fills the inherited view fields from the inflated children, so those fields
 * stay unset until inflation has happened.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_QuanziP2Pist_
    extends IV_QuanziP2Pist
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so a later call skips inflating and notifying and only
     * reaches super.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_QuanziP2Pist_(Context context) {
        super(context);
        init_();
    }

    public static IV_QuanziP2Pist build(Context context) {
        IV_QuanziP2Pist_ instance = new IV_QuanziP2Pist_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_quanzi_p2p_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this row with its own notifier by swapping it in as the current notifier. The
        // previous notifier is then put back, so other listeners that register later are not tied
        // to this row.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iv_p2p_msg_new = ((ImageView) hasViews.findViewById(R.id.iv_p2p_msg_new));
        iv_p2p_user_head = ((SketchImageView) hasViews.findViewById(R.id.iv_p2p_user_head));
        tv_p2p_name = ((TextView) hasViews.findViewById(R.id.tv_p2p_name));
        tv_p2P_content = ((TextView) hasViews.findViewById(R.id.tv_p2P_content));
        ll_p2p_msg = ((LinearLayout) hasViews.findViewById(R.id.ll_p2p_msg));
        tv_p2p_time = ((TextView) hasViews.findViewById(R.id.tv_p2p_time));
    }

}
