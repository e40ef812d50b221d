/*
 * Generated AndroidAnnotations subclass that creates IV_ZanMbr rows. build constructs the view,
 * and init_ registers it on its own notifier; onFinishInflate then inflates item_zan_mbr into the
 * view once and fires the notifier, which calls onViewChanged to fill the parent's view fields.
 * Rows should come from build, because with the bare constructor the fields stay null until
 * onFinishInflate runs.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.widget.TextView;

import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_ZanMbr_ extends IV_ZanMbr
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when build and the framework both call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_ZanMbr_(Context context) {
        super(context);
        init_();
    }

    public static IV_ZanMbr build(Context context) {
        IV_ZanMbr_ instance = new IV_ZanMbr_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_zan_mbr, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this instance's notifier is
        // swapped in briefly and the previous one is restored, keeping listeners from mixing
        // across nested builds.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_posts_num = (TextView) hasViews.findViewById(R.id.tv_posts_num);
        tv_branch_name = (TextView) hasViews.findViewById(R.id.tv_branch_name);
        tv_attention = (TextView) hasViews.findViewById(R.id.tv_attention);
        civ_master = (SketchImageView) hasViews.findViewById(R.id.civ_master);
        tv_lv = (TextView) hasViews.findViewById(R.id.tv_lv);
        tv_pharmcy_name = (TextView) hasViews.findViewById(R.id.tv_pharmcy_name);
        tv_specialist_name = (TextView) hasViews.findViewById(R.id.tv_specialist_name);
        tv_attention_num = (TextView) hasViews.findViewById(R.id.tv_attention_num);
    }

}
