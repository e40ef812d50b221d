/*
 * Subclass that inflates item_easychat_consult into itself and fills IV_ConstultList's view
 * fields. The constructor registers this view with its own notifier. build then calls
 * onFinishInflate, which inflates the layout once and fires the notifier, and that runs
 * onViewChanged to look up each child by id.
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

public final class IV_ConstultList_ extends IV_ConstultList
        implements HasViews, OnViewChangedListener {

    /**
     * Guards inflation so it runs once, even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_ConstultList_(Context context) {
        super(context);
        init_();
    }

    public static IV_ConstultList build(Context context) {
        IV_ConstultList_ instance = new IV_ConstultList_(context);
        // Callers use build rather than the constructor, because the constructor alone leaves
        // every view field null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_easychat_consult, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
    private void init_() {
        // The private notifier is swapped in so the static registration attaches to this instance.
        // The previous notifier is then put back so other views being built are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ll_operation = (LinearLayout) hasViews.findViewById(R.id.ll_operation);
        ll_answer = (LinearLayout) hasViews.findViewById(R.id.ll_answer);
        tv_question = (TextView) hasViews.findViewById(R.id.tv_question);
        tv_time = (TextView) hasViews.findViewById(R.id.tv_time);
        ll_ignore = (LinearLayout) hasViews.findViewById(R.id.ll_ignore);
        tv_mobile = (TextView) hasViews.findViewById(R.id.tv_mobile);
        iv_user = (SketchImageView) hasViews.findViewById(R.id.iv_user);
        iv_status = (ImageView) hasViews.findViewById(R.id.iv_status);
        tv_closed = (TextView) hasViews.findViewById(R.id.tv_closed);
        // The divider is kept as a plain View, so no cast is needed.
        v_divider = hasViews.findViewById(R.id.view_divider);
    }

}
