/*
 * A subclass of FG_CircleDetails that runs the fragment's view lifecycle for it. It inflates
 * fg_circle_detail when the superclass returns no view, and keeps that view so lookups resolve
 * inside it. While onCreate runs, this fragment's own notifier is the current one, so init_
 * registers this object on onViewChangedNotifier_. onViewCreated then fires that notifier, which
 * calls onViewChanged. onViewChanged binds the superclass's view fields and click listeners and
 * ends with afterViews. FragmentBuilder_ creates instances that carry the builder's arguments.
 */
package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_CircleDetails_
    extends FG_CircleDetails
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this fragment as its listener, so notifyViewChanged in onViewCreated leads to
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView. It is null before that call and after onDestroyView, which
     * makes findViewById return null at those times.
     */
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this fragment's notifier and returns the old one, so the
        // registration in init_ lands on onViewChangedNotifier_. Restoring the old one afterwards
        // keeps later registrations elsewhere from being captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // With no view yet, or after it was destroyed, a lookup returns null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence; the layout is inflated only as a fallback,
        // without attaching it, because the returned view is added to the container by the
        // fragment machinery.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_circle_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass runs, so lookups made during or after teardown cannot
        // reach the detached view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens only after super.onViewCreated returns, so the superclass's
        // onViewCreated still sees the view fields unbound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_CircleDetails>
    {


        @Override
        public FG_CircleDetails build() {
            // Builds this subclass rather than FG_CircleDetails, so the lifecycle overrides above
            // apply, and hands it the arguments gathered by the builder.
            FG_CircleDetails_ fragment_ = new FG_CircleDetails_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through findViewById above, so an id absent from the layout leaves its
        // field null rather than failing.
        tv_circle_name = ((TextView) hasViews.findViewById(R.id.tv_circle_name));
        iv_icon_04 = ((SketchImageView) hasViews.findViewById(R.id.iv_icon_04));
        iv_icon_02 = ((SketchImageView) hasViews.findViewById(R.id.iv_icon_02));
        tv_posts_num = ((TextView) hasViews.findViewById(R.id.tv_posts_num));
        tv_no_master = ((TextView) hasViews.findViewById(R.id.tv_no_master));
        ll_attention = ((LinearLayout) hasViews.findViewById(R.id.ll_attention));
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        iv_icon_01 = ((SketchImageView) hasViews.findViewById(R.id.iv_icon_01));
        tv_circle_info = ((TextView) hasViews.findViewById(R.id.tv_circle_info));
        iv_arrow = ((ImageView) hasViews.findViewById(R.id.iv_arrow));
        tv_write = ((TextView) hasViews.findViewById(R.id.tv_write));
        iv_icon_05 = ((SketchImageView) hasViews.findViewById(R.id.iv_icon_05));
        mViewPager = ((ViewPager) hasViews.findViewById(R.id.tab1ViewPager));
        tv_attention = ((TextView) hasViews.findViewById(R.id.tv_attention));
        x_scrollveiw = ((XScrollView) hasViews.findViewById(R.id.x_scrollveiw));
        view_holder = hasViews.findViewById(R.id.view_holder);
        ll_title_indicator = ((LinearLayout) hasViews.findViewById(R.id.ll_title_indicator));
        tabs = ((PagerSlidingTab) hasViews.findViewById(R.id.title_indicator));
        // This id is resolved through the com.edmodo.cropper R class, not the app's own R.
        mRefreshLayout = ((PullRefreshLayout) hasViews.findViewById(com.edmodo.cropper.R.id.swipe_container));
        iv_icon_03 = ((SketchImageView) hasViews.findViewById(R.id.iv_icon_03));
        civ_circle = ((SketchImageView) hasViews.findViewById(R.id.civ_circle));
        tv_attention_num = ((TextView) hasViews.findViewById(R.id.tv_attention_num));
        // Listeners are attached only to views that were found, and each of the five sends the
        // clicked view to the superclass's click method.
        if (iv_arrow != null) {
            iv_arrow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_CircleDetails_.this.click(view);
                }
            });
        }
        if (headViewRelativeLayout!= null) {
            headViewRelativeLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_CircleDetails_.this.click(view);
                }
            });
        }
        // This view is not kept in a field; only its click listener is needed.
        View view_rl_look_master = hasViews.findViewById(R.id.rl_look_master);
        if (view_rl_look_master!= null) {
            view_rl_look_master.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_CircleDetails_.this.click(view);
                }
            });
        }
        if (ll_attention!= null) {
            ll_attention.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_CircleDetails_.this.click(view);
                }
            });
        }
        if (tv_write!= null) {
            tv_write.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_CircleDetails_.this.click(view);
                }
            });
        }
        // afterViews runs last, once every field and listener above has been set.
        afterViews();
    }

}
