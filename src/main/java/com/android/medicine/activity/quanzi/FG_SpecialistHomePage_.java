/*
 * AndroidAnnotations subclass that does the wiring for FG_SpecialistHomePage. It inflates the
 * layout, binds each @ViewById field once the view exists, attaches the click handlers, and only
 * then calls afterViews. onCreate registers this fragment with its own notifier, and onViewCreated
 * fires that notifier, which runs onViewChanged. FragmentBuilder_ creates this subclass with the
 * given arguments, the same arguments onCreate reads expert_id from.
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

public final class FG_SpecialistHomePage_
    extends FG_SpecialistHomePage
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier so the registration in init_ goes into it, then
        // restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups outside the view's
        // lifetime find nothing.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it builds one; otherwise it inflates the layout without
        // attaching it, leaving that to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_specialist_homepage, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference lets the view be collected while the fragment object lives on.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, which binds the fields and then runs
        // afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is bound by id; an id not found in the layout leaves its field null.
        civ_portrait = ((SketchImageView) hasViews.findViewById(R.id.civ_portrait));
        exceptionIsg = ((ImageView) hasViews.findViewById(R.id.exceptionImg));
        tv_follow = ((TextView) hasViews.findViewById(R.id.tv_follow));
        tv_online_status = ((TextView) hasViews.findViewById(R.id.tv_online_status));
        tv_good_at_1 = ((TextView) hasViews.findViewById(R.id.tv_good_at_1));
        mScrollView = ((XScrollView) hasViews.findViewById(R.id.xsv_disease));
        tv_post_num = ((TextView) hasViews.findViewById(R.id.tv_post_num));
        exceptionRl = ((LinearLayout) hasViews.findViewById(R.id.exceptionRl));
        mRefreshLayout = ((PullRefreshLayout) hasViews.findViewById(R.id.swipe_container));
        ll_good_at = ((LinearLayout) hasViews.findViewById(R.id.ll_good_at));
        mViewPager = ((ViewPager) hasViews.findViewById(R.id.tab_vp));
        tv_group_name = ((TextView) hasViews.findViewById(R.id.tv_group_name));
        place_holder = ((View) hasViews.findViewById(R.id.place_holder));
        title_indicator = ((LinearLayout) hasViews.findViewById(R.id.title_indicator));
        tv_identity = ((TextView) hasViews.findViewById(R.id.tv_identity));
        tv_fan_num = ((TextView) hasViews.findViewById(R.id.tv_fan_num));
        tab_indicator = ((PagerSlidingTab) hasViews.findViewById(R.id.tab_indicator));
        tv_name = ((TextView) hasViews.findViewById(R.id.tv_name));
        exceptionMsg = ((TextView) hasViews.findViewById(R.id.exceptionTxt));
        tv_praise_num = ((TextView) hasViews.findViewById(R.id.tv_praise_num));
        headViewLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        {
            // tv_title has no field, so it is looked up here only to attach a click listener; both
            // listeners call click(View), which switches on the view id.
            View view = hasViews.findViewById(R.id.tv_title);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_SpecialistHomePage_.this.click(((View) view));
                    }

                }
                );
            }
        }
        {
            if (tv_follow!= null) {
                tv_follow.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_SpecialistHomePage_.this.click(((View) view));
                    }

                }
                );
            }
        }
        // Runs last, after every field is bound, because initViews uses those fields.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_SpecialistHomePage>
    {


        @Override
        public FG_SpecialistHomePage build() {
            // Builds the generated subclass rather than the base class, so the view binding above
            // takes place.
            FG_SpecialistHomePage_ fragment_ = new FG_SpecialistHomePage_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
