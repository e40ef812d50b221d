/*
 * Generated AndroidAnnotations subclass that inflates the circle row layout and fills the view
 * fields IV_Circle declares. The constructor registers the instance as a view-change listener;
 * build then calls onFinishInflate, which inflates once and fires the notifier, and onViewChanged
 * looks up each field. Rows should be created through build so the fields are set before bind
 * runs.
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

public final class IV_Circle_ extends IV_Circle
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice when onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_Circle_(Context context) {
        super(context);
        init_();
    }

    public static IV_Circle build(Context context) {
        IV_Circle_ instance = new IV_Circle_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_circle, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The shared notifier is swapped for this instance's own one just long enough to register,
        // then the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in the inflated layout; a missing id would leave that
        // field null.
        tv_attention_num = ((TextView) hasViews.findViewById(R.id.tv_attention_num));
        civ_circle = ((SketchImageView) hasViews.findViewById(R.id.civ_circle));
        iv_circle_check = ((ImageView) hasViews.findViewById(R.id.iv_circle_check));
        tv_attention = ((TextView) hasViews.findViewById(R.id.tv_attention));
        tv_posts_num = ((TextView) hasViews.findViewById(R.id.tv_posts_num));
        tv_circle_name = ((TextView) hasViews.findViewById(R.id.tv_circle_name));
    }

}
