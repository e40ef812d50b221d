/*
 * Turns the IV_Fans item view into a self-inflating view: it loads the item_myfans layout into
 * itself and fills the inherited view fields from it. The constructor calls init_, which registers
 * this object as a listener on its own notifier. build then runs onFinishInflate once.
 * onFinishInflate inflates the layout and fires the notifier, and the notifier calls
 * onViewChanged, which looks up each child by id. Registration has to come before that first
 * onFinishInflate call, or the fields stay unset.
 */
package com.android.medicine.activity.quanzi.my;

import android.content.Context;
import android.widget.TextView;

import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_Fans_ extends IV_Fans
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops the layout from being inflated a second time when onFinishInflate runs again, whether
     * from build or from the framework.
     */
    private boolean alreadyInflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_Fans_(Context context)
    {
        super(context);
        alreadyInflated_ = false;
        init_();
    }

    public static IV_Fans build(Context context)
    {
        IV_Fans_ iv_fans_ = new IV_Fans_(context);
        iv_fans_.onFinishInflate();
        return iv_fans_;
    }

    public void onFinishInflate()
    {
        if(!alreadyInflated_)
        {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_myfans, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_()
    {
        // Swaps in this view's notifier so that the next line registers on it. The previous
        // notifier is put back afterwards so that other views register where they did before.
        org.androidannotations.api.view.OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public void onViewChanged(HasViews hasviews)
    {
        civ_user = (SketchImageView)hasviews.findViewById(R.id.civ_user);
        tv_phartisi_num = (TextView)hasviews.findViewById(R.id.tv_phartisi_num);
        tv_artival_num = (TextView)hasviews.findViewById(R.id.tv_artival_num);
        tv_pharmcy_name = (TextView)hasviews.findViewById(R.id.tv_pharmcy_name);
        // This id is taken from the com.edmodo.cropper R class, not from the app's own R.
        tv_name = (TextView)hasviews.findViewById(com.edmodo.cropper.R.id.tv_name);
        tv_reply_num = (TextView)hasviews.findViewById(R.id.tv_reply_num);
    }
}
