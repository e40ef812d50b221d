/*
 * Subclass of IV_LookMaster that inflates item_lookmaster into itself and assigns each annotated
 * view field. Construction registers this object on a private notifier. build then calls
 * onFinishInflate, which inflates once and fires the notifier so onViewChanged does the
 * findViewById lookups. After build returns, the parent's bind can safely use every field,
 * including ll_attention and tv_attention for the follow state.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_LookMaster_
    extends IV_LookMaster
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated only on the first onFinishInflate call, since both build and
     * the framework may call it.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_LookMaster_(Context context) {
        super(context);
        init_();
    }

    public static IV_LookMaster build(Context context) {
        IV_LookMaster_ instance = new IV_LookMaster_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swapping notifiers around the registration ties this listener to onViewChangedNotifier_
        // alone and leaves the shared notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_lookmaster, this);
            // The notification must come after inflate so that the lookups in onViewChanged find
            // the newly added children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Ids are looked up inside this view's own tree; an id missing from the layout would leave its
     * field null and make bind throw.
     */
    public void onViewChanged(HasViews hasViews) {
        ll_attention = ((LinearLayout) hasViews.findViewById(R.id.ll_attention));
        civ_master = ((SketchImageView) hasViews.findViewById(R.id.civ_master));
        tv_pharmcy_name = ((TextView) hasViews.findViewById(R.id.tv_pharmcy_name));
        tv_specialist_name = ((TextView) hasViews.findViewById(R.id.tv_specialist_name));
        tv_posts_num = ((TextView) hasViews.findViewById(R.id.tv_posts_num));
        tv_branch_name = ((TextView) hasViews.findViewById(R.id.tv_branch_name));
        tv_attention = ((TextView) hasViews.findViewById(R.id.tv_attention));
        tv_attention_num = ((TextView) hasViews.findViewById(R.id.tv_attention_num));
        tv_lv = ((TextView) hasViews.findViewById(R.id.tv_lv));
    }

}
