/*
 * Subclass of FG_MedicineVertify that binds its views. It keeps the inflated root view, looks up
 * every @ViewById field once the view exists, and routes each clickable view to the parent's click
 * method. In onCreate it registers itself with a notifier, and onViewCreated later fires that
 * notifier, which calls onViewChanged to assign the fields and attach the listeners.
 * FragmentBuilder_ creates instances that carry arguments.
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

public final class FG_MedicineVertify_
    extends FG_MedicineVertify
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; onViewCreated fires it, and that calls onViewChanged on this
     * fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned by onCreateView; it is null before the view is created and after
     * onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only while init_ runs, so the registration goes to this
        // fragment's own notifier. The previous notifier is restored afterwards so that later
        // registrations elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returning null before the view exists or after it is destroyed makes lookups fail
        // quietly instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Uses the superclass's view if it supplies one. Otherwise it inflates the layout named in
        // @EFragment without attaching it, because the fragment manager adds it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_medicine_vertify, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass runs, so no later lookup reaches a destroyed view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so the lookups in onViewChanged find the inflated children.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FG_MedicineVertify_ .FragmentBuilder_ builder() {
        return new FG_MedicineVertify_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by the id from its @ViewById annotation. Only the ids listed in
        // the parent's @Click annotation get listeners; the two overlays and
        // rl_medicine_certificate are bound but get no listener here.
        registerBgRl = ((RelativeLayout) hasViews.findViewById(R.id.rl_register_bg));
        medicineIv2 = ((SketchImageView) hasViews.findViewById(R.id.medicine_img2));
        backLayout = ((LinearLayout) hasViews.findViewById(R.id.back_layout));
        medicineIv = ((SketchImageView) hasViews.findViewById(R.id.medicine_img));
        medicineBgRl = ((RelativeLayout) hasViews.findViewById(R.id.rl_medicine_bg));
        registerCloseIv = ((ImageView) hasViews.findViewById(R.id.iv_register_close));
        medicineCloseIv = ((ImageView) hasViews.findViewById(R.id.iv_medicine_close));
        submitInfoBtn = ((Button) hasViews.findViewById(R.id.submit_info));
        registerTemplateTv = ((TextView) hasViews.findViewById(R.id.register_template));
        rl_medicine_certificate = ((RelativeLayout) hasViews.findViewById(R.id.rl_medicine_certificate));
        medicineTemplateTv = ((TextView) hasViews.findViewById(R.id.medicine_template));
        registerIv = ((SketchImageView) hasViews.findViewById(R.id.register_img));
        // The null checks let a layout omit an id, in which case the listener is simply not
        // attached.
        if (backLayout!= null) {
            backLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Every listener forwards to the same click method, which branches on the view
                    // id.
                    FG_MedicineVertify_ .this.click(view);
                }

            });
        }
        if (medicineTemplateTv!= null) {
            medicineTemplateTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_MedicineVertify_ .this.click(view);
                }

            });
        }
        if (medicineIv!= null) {
            medicineIv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_MedicineVertify_ .this.click(view);
                }

            });
        }
        if (medicineIv2 != null) {
            medicineIv2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                	FG_MedicineVertify_ .this.click(view);
                }

            });
        }
        if (registerTemplateTv!= null) {
            registerTemplateTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                	FG_MedicineVertify_ .this.click(view);
                }

            });
        }
        if (registerIv!= null) {
            registerIv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                	FG_MedicineVertify_ .this.click(view);
                }

            });
        }
        if (submitInfoBtn!= null) {
            submitInfoBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                	FG_MedicineVertify_ .this.click(view);
                }

            });
        }
        if (medicineCloseIv!= null) {
        	medicineCloseIv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                	FG_MedicineVertify_ .this.click(view);
                }

            });
        }
        if (registerCloseIv!= null) {
        	registerCloseIv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                	FG_MedicineVertify_ .this.click(view);
                }

            });
        }
    }

    /**
     * Obtained through builder(); build wraps the collected args in a new FG_MedicineVertify_, so
     * the view binding above is in place.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FG_MedicineVertify_ .FragmentBuilder_ , FG_MedicineVertify>
    {


        @Override
        public FG_MedicineVertify build() {
            FG_MedicineVertify_ fragment_ = new FG_MedicineVertify_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
