/*
 * Binds the views and click handlers of FG_V4CircleDetail through the AndroidAnnotations notifier.
 * onCreate registers this fragment as the view-change listener, onViewCreated fires the notifier,
 * and onViewChanged looks up each field by id, wires clicks to click, and then calls afterViews.
 * findViewById reads from the content view kept between onCreateView and onDestroyView, so lookups
 * outside that span return null. FragmentBuilder_ creates this subclass, which is how an
 * FG_V4CircleDetail gets these bindings.
 */
package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class FG_V4CircleDetail_
    extends FG_V4CircleDetail
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ so the registration lands on this
        // fragment's notifier; the previous one is then restored for any enclosing creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // The content view is null before onCreateView and after onDestroyView, so every bound
        // lookup then yields null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view takes precedence; fg_v4_circle_detail is inflated only when the
        // base returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_v4_circle_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown so lookups during it return null rather than stale
        // views.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens only after the base onViewCreated returns, so the base must not read
        // bound fields there.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup returns null when its id is absent from the layout. The listeners below are
        // attached only to views that were found.
        rl_no_special = ((RelativeLayout) hasViews.findViewById(R.id.rl_no_special));
        mRefreshLayout = ((PullRefreshLayout) hasViews.findViewById(R.id.swipe_container));
        mViewPager = ((ViewPager) hasViews.findViewById(R.id.tab1ViewPager));
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        tv_circle_name = ((TextView) hasViews.findViewById(R.id.tv_circle_name));
        tv_attention_num = ((TextView) hasViews.findViewById(R.id.tv_attention_num));
        tv_circle_info = ((TextView) hasViews.findViewById(R.id.tv_circle_info));
        iv_icon_04 = ((SketchImageView) hasViews.findViewById(R.id.iv_icon_04));
        x_scrollveiw = ((XScrollView) hasViews.findViewById(R.id.x_scrollveiw));
        view_holder = hasViews.findViewById(R.id.view_holder);
        civ_circle = ((SketchImageView) hasViews.findViewById(R.id.civ_circle));
        tv_attention = ((TextView) hasViews.findViewById(R.id.tv_attention));
        tv_posts_num = ((TextView) hasViews.findViewById(R.id.tv_posts_num));
        iv_icon_03 = ((SketchImageView) hasViews.findViewById(R.id.iv_icon_03));
        iv_icon_01 = ((SketchImageView) hasViews.findViewById(R.id.iv_icon_01));
        ll_special_container = ((LinearLayout) hasViews.findViewById(R.id.ll_special_container));
        view_content_fill = ((TextView) hasViews.findViewById(R.id.view_content_fill));
        ll_title_indicator = ((LinearLayout) hasViews.findViewById(R.id.ll_title_indicator));
        tabs = ((PagerSlidingTab) hasViews.findViewById(R.id.title_indicator));
        iv_look_master = ((ImageView) hasViews.findViewById(R.id.iv_look_master));
        iv_icon_02 = ((SketchImageView) hasViews.findViewById(R.id.iv_icon_02));
        iv_arrow = ((ImageView) hasViews.findViewById(R.id.iv_arrow));
        iv_icon_05 = ((SketchImageView) hasViews.findViewById(R.id.iv_icon_05));
        if (iv_arrow != null) {
            iv_arrow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_V4CircleDetail_.this.click(view);
                }

            }
            );
        }
        if (ll_special_container != null) {
            ll_special_container.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_V4CircleDetail_.this.click(view);
                }

            }
            );
        }
        if (tv_attention != null) {
            tv_attention.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_V4CircleDetail_.this.click(view);
                }

            }
            );
        }
        {
            // tv_write and ll_special_list_containner have no field; they are looked up only to
            // attach a click.
            View view = hasViews.findViewById(R.id.tv_write);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_V4CircleDetail_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_special_list_containner);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_V4CircleDetail_.this.click(view);
                    }

                }
                );
            }
        }
        if (view_content_fill != null) {
            view_content_fill.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_V4CircleDetail_.this.click(view);
                }

            }
            );
        }
        // afterViews runs last, after every field is bound and every listener is set.
        afterViews();
    }

    /**
     * build() returns a new FG_V4CircleDetail_ carrying the accumulated args bundle, typed as
     * FG_V4CircleDetail. For example, FG_V4CircleDetail_.builder().build() yields a fragment with
     * empty arguments.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder< FragmentBuilder_, FG_V4CircleDetail >
    {


        @Override
        public FG_V4CircleDetail build() {
            FG_V4CircleDetail_ fragment_ = new FG_V4CircleDetail_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
