/*
 * Concrete subclass of FG_PostsDetail that supplies its layout, looks up all of its views and
 * attaches click handlers before handing over to the parent's AfterViews. During onCreate it swaps
 * in its own OnViewChangedNotifier so that init_ registers this fragment as a listener on it, and
 * then it restores the previous notifier. onCreateView inflates fg_postsdetail when the parent
 * returns no view. onViewCreated then fires the notifier, which calls onViewChanged to fill every
 * view field and send clicks to click(View). The nested FragmentBuilder_ creates instances
 * carrying the arguments it collected.
 */
package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_PostsDetail_
        extends FG_PostsDetail
        implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered by init_; it is fired once per onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned by onCreateView; it is null before creation and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: this notifier must be current while init_ registers the listener, and the
        // previous one is put back after super.onCreate, so registrations outside this call go
        // where they went before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Looks only inside this fragment's own root view, so before onCreateView or after
        // onDestroyView every lookup returns null.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent's onCreateView is kept; only a null result falls back to
        // inflating fg_postsdetail, without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_postsdetail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so findViewById stops returning views of the hierarchy being torn down.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, once the root view exists; firing the notifier
        // leads to onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Instances made through the builder are of this subclass, so the view wiring below takes
     * effect.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field gets null when its id is not in the layout; each cast expects the layout's view
        // at that id to be of that type.
        tv_name = ((TextView) hasViews.findViewById(R.id.tv_name));
        tv_louzhu = ((TextView) hasViews.findViewById(R.id.tv_louzhu));
        exceptionMsg = ((TextView) hasViews.findViewById(R.id.exceptionTxt));
        tv_lv = ((TextView) hasViews.findViewById(R.id.tv_lv));
        tv_to_comment = ((TextView) hasViews.findViewById(R.id.tv_to_comment));
        tv_time = ((TextView) hasViews.findViewById(R.id.tv_time));
        post_reply = ((LinearLayout) hasViews.findViewById(R.id.post_reply));
        title_indicator = ((LinearLayout) hasViews.findViewById(R.id.title_indicator));
        exceptionRl = ((LinearLayout) hasViews.findViewById(R.id.exceptionRl));
        tv_pharmcy_name = ((TextView) hasViews.findViewById(R.id.tv_pharmcy_name));
        ll_attention = ((LinearLayout) hasViews.findViewById(R.id.ll_attention));
        place_holder = hasViews.findViewById(R.id.place_holder);
        tv_comment = ((TextView) hasViews.findViewById(R.id.tv_comment));
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        tv_posts_title = ((TextView) hasViews.findViewById(R.id.tv_posts_title));
        tv_source = ((TextView) hasViews.findViewById(R.id.tv_source));
        ll_post_del = ((LinearLayout) hasViews.findViewById(R.id.ll_post_del));
        iv_praise_icon = ((ImageView) hasViews.findViewById(R.id.iv_praise_icon));
        iv_collect = ((ImageView) hasViews.findViewById(R.id.iv_collect));
        tv_attention = ((TextView) hasViews.findViewById(R.id.tv_attention));
        x_scrollveiw = ((XScrollView) hasViews.findViewById(R.id.x_scrollveiw));
        mPostContent = ((LinearLayout) hasViews.findViewById(R.id.post_content));
        tv_readers = ((TextView) hasViews.findViewById(R.id.tv_readers));
        tv_branch_name = ((TextView) hasViews.findViewById(R.id.tv_branch_name));
        tv_praise_num = ((TextView) hasViews.findViewById(R.id.tv_praise_num));
        exceptionIsg = ((ImageView) hasViews.findViewById(R.id.exceptionImg));
        fl_post = ((FrameLayout) hasViews.findViewById(R.id.fl_post));
        tv_del = ((TextView) hasViews.findViewById(R.id.tv_del));
        tv_praise_hint = ((TextView) hasViews.findViewById(R.id.tv_praise_hint));
        civ_user = ((SketchImageView) hasViews.findViewById(R.id.civ_user));
        // One local variable is reused for the clickable views that have no field, and a listener
        // is attached only when the view exists.
        View view = hasViews.findViewById(R.id.ll_poster);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // All nine clickable views forward to the same click(View) with the tapped
                    // view, so a single method handles every tap.
                    FG_PostsDetail_.this.click(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.ll_circle);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_PostsDetail_.this.click(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.ll_praise);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_PostsDetail_.this.click(view);
                }

            }
            );
        }
        // iv_collect, tv_del, tv_time and title_indicator reuse the fields assigned above instead
        // of a second lookup.
        if (iv_collect!= null) {
            iv_collect.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_PostsDetail_.this.click(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.ll_bottom_name);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_PostsDetail_.this.click(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.iv_share);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_PostsDetail_.this.click(view);
                }

            }
            );
        }
        if (tv_del!= null) {
            tv_del.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_PostsDetail_.this.click(view);
                }

            }
            );
        }
        if (tv_time!= null) {
            tv_time.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_PostsDetail_.this.click(view);
                }

            }
            );
        }
        if (title_indicator!= null) {
            title_indicator.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_PostsDetail_.this.click(view);
                }

            }
            );
        }
        // Called last, so the parent's setup code finds every view field and click listener
        // already in place.
        AfterViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FG_PostsDetail>
    {


        @Override
        public FG_PostsDetail build() {
            // Copies the arguments gathered by the builder into a new instance of this subclass.
            FG_PostsDetail_ fragment_ = new FG_PostsDetail_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
