/*
 * Extends FG_DieticianVertify with its view wiring. onCreate installs this fragment's own notifier
 * while init_ registers the fragment as a view-change listener, then restores the previous
 * notifier. onCreateView keeps the parent's view or inflates fg_dietician_vertify. onViewCreated
 * then fires the notifier, which calls onViewChanged. That method looks up each widget field by id
 * and routes clicks from nine views, such as register_img, iv_register_close and submit_info, to
 * the inherited click method. findViewById reads from the stored content view, which onDestroyView
 * clears, and FragmentBuilder_ creates instances with their arguments set.
 */
package com.android.medicine.activity.loginAndRegist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_DieticianVertify_
    extends FG_DieticianVertify
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_; calling notifyViewChanged on it in onViewCreated is
     * what triggers onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this one must be installed before
        // init_ runs, and the previous one is put back afterwards so later registrations go where
        // they did before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Returns null while no content view is held, that is before onCreateView or after
        // onDestroyView.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent takes precedence, and the layout is inflated only when the
        // parent returns null; attachToRoot is false because the fragment manager adds the
        // returned view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_dietician_vertify, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference lets the destroyed view hierarchy be released, and findViewById
        // returns null until the next onCreateView.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the parent's onViewCreated finishes before the widget fields below
        // are assigned.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating this fragment with arguments; build returns this subclass so the
     * wiring here applies.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // hasViews is this fragment, so each lookup goes through contentView_; an id missing from
        // the layout leaves its field null.
        submitInfoBtn = ((Button) hasViews.findViewById(R.id.submit_info));
        dieticianBgRl = ((RelativeLayout) hasViews.findViewById(R.id.rl_dietician_bg));
        dieticianTemplateTv = ((TextView) hasViews.findViewById(R.id.dietician_template));
        registerTemplateTv = ((TextView) hasViews.findViewById(R.id.register_template));
        registerBgRl = ((RelativeLayout) hasViews.findViewById(R.id.rl_register_bg));
        dieticianTwoIv = ((SketchImageView) hasViews.findViewById(R.id.dietician_img_two));
        rl_register_certificate = ((RelativeLayout) hasViews.findViewById(R.id.rl_register_certificate));
        backLayout = ((LinearLayout) hasViews.findViewById(com.qw.qzforexpert.R.id.back_layout));
        dieticianCloseIv = ((ImageView) hasViews.findViewById(R.id.iv_dietician_close));
        dieticianOneIv = ((SketchImageView) hasViews.findViewById(R.id.dietician_img_one));
        register_img = ((SketchImageView) hasViews.findViewById(R.id.register_img));
        // Each listener is attached only when its view exists, and every one of them delegates to
        // the same click method, which tells the sources apart by the view it receives.
        if (register_img!= null) {
            register_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_DieticianVertify_.this.click(view);
                }

            }
            );
        }
        {
            // iv_register_close has no field, so it is looked up into a local only to attach its
            // listener.
            View view = hasViews.findViewById(R.id.iv_register_close);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_DieticianVertify_.this.click(view);
                    }

                }
                );
            }
        }
        if (registerTemplateTv!= null) {
            registerTemplateTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_DieticianVertify_.this.click(view);
                }

            }
            );
        }
        if (backLayout!= null) {
            backLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_DieticianVertify_.this.click(view);
                }

            }
            );
        }
        if (dieticianTemplateTv!= null) {
            dieticianTemplateTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_DieticianVertify_.this.click(view);
                }

            }
            );
        }
        if (dieticianOneIv!= null) {
            dieticianOneIv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_DieticianVertify_.this.click(view);
                }

            }
            );
        }
        if (dieticianTwoIv!= null) {
            dieticianTwoIv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_DieticianVertify_.this.click(view);
                }

            }
            );
        }
        if (submitInfoBtn!= null) {
            submitInfoBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_DieticianVertify_.this.click(view);
                }

            }
            );
        }
        if (dieticianCloseIv!= null) {
            dieticianCloseIv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_DieticianVertify_.this.click(view);
                }

            }
            );
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_DieticianVertify>
    {


        @Override
        public FG_DieticianVertify build() {
            // Instantiates this subclass rather than FG_DieticianVertify and hands over the
            // arguments the builder collected.
            FG_DieticianVertify_ fragment_ = new FG_DieticianVertify_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
