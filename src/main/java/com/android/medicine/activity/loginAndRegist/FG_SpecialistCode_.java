/*
 * Subclass used at runtime that binds the layout's views into FG_SpecialistCode's fields, hooks
 * their clicks to click, and then calls afterViews. During onCreate this instance is registered on
 * its own notifier; onViewCreated fires that notifier, which runs onViewChanged. findViewById
 * searches only the content view kept from onCreateView, and returns null outside the view's
 * lifetime. builder() creates instances with arguments, which the parent's onCreate needs for
 * "mobile".
 */
package com.android.medicine.activity.loginAndRegist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforexpert.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_SpecialistCode_ extends FG_SpecialistCode implements HasViews, OnViewChangedListener {

    /**
     * Root view returned by onCreateView; null before it is created and again after onDestroyView.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so that the registration in init_ lands
        // on it. The previous notifier is put back after super.onCreate so later setup elsewhere
        // is not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // With no view, every lookup yields null, so onViewChanged leaves fields null and attaches
        // no listeners.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass is used if present; otherwise fg_specialist_code is inflated
        // without attaching, because the fragment's container adds the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_specialist_code, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass runs, so findViewById returns null once the view is torn
        // down.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this object as the listener that onViewChanged is called on when the notifier
        // fires.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass so onViewChanged looks up views in the hierarchy just created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The builder's build() returns this subclass, so the view binding above always runs, with
     * whatever arguments were set on the builder.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are reassigned from the current view each time a view is created, so after a
        // rebuild they point at the new widgets.
        two = ((TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_keyboard_two));
        messageTv = ((TextView) hasViews.findViewById(R.id.tv_message));
        del = ((ImageView) hasViews.findViewById(com.edmodo.cropper.R.id.iv_keyboard_del));
        three = ((TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_keyboard_three));
        six = ((TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_keyboard_six));
        one = ((TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_keyboard_one));
        pay_title = ((TextView) hasViews.findViewById(R.id.pay_title));
        zero = ((TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_keyboard_zero));
        box1 = ((TextView) hasViews.findViewById(R.id.tv_box1));
        five = ((TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_keyboard_five));
        four = ((TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_keyboard_four));
        box3 = ((TextView) hasViews.findViewById(R.id.tv_box3));
        seven = ((TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_keyboard_seven));
        backLayout = ((LinearLayout) hasViews.findViewById(com.edmodo.cropper.R.id.back_layout));
        eight = ((TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_keyboard_eight));
        nine = ((TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_keyboard_nine));
        tv_confirmation_prompt = ((TextView) hasViews.findViewById(R.id.tv_confirmation_prompt));
        box2 = ((TextView) hasViews.findViewById(R.id.tv_box2));
        box4 = ((TextView) hasViews.findViewById(R.id.tv_box4));
        // Each listener is attached only when its view was found; a missing id leaves the field
        // null instead of throwing. The boxes, prompt and title get no listener.
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_SpecialistCode_.this.click(view);
                }
            });
        }
        if (zero != null) {
            zero.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_SpecialistCode_.this.click(view);
                }
            });
        }
        if (one != null) {
            one.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_SpecialistCode_.this.click(view);
                }
            });
        }
        if (two != null) {
            two.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_SpecialistCode_.this.click(view);
                }
            });
        }
        if (three != null) {
            three.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_SpecialistCode_.this.click(view);
                }
            });
        }
        if (four != null) {
            four.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_SpecialistCode_.this.click(view);
                }
            });
        }
        if (five != null) {
            five.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_SpecialistCode_.this.click(view);
                }
            });
        }
        if (six != null) {
            six.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_SpecialistCode_.this.click(view);
                }
            });
        }
        if (seven != null) {
            seven.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_SpecialistCode_.this.click(view);
                }
            });
        }
        if (eight != null) {
            eight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_SpecialistCode_.this.click(view);
                }
            });
        }
        if (nine != null) {
            nine.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_SpecialistCode_.this.click(view);
                }
            });
        }
        if (del != null) {
            del.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_SpecialistCode_.this.click(view);
                }
            });
        }
        if (messageTv != null) {
            messageTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_SpecialistCode_.this.click(view);
                }
            });
        }
        // Called last so pay_title and the other fields are bound before afterViews uses them.
        afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_SpecialistCode> {

        @Override
        public FG_SpecialistCode build() {
            // Arguments collected by the builder are passed to the new fragment before it is
            // returned, so onCreate can read them.
            FG_SpecialistCode_ fragment_ = new FG_SpecialistCode_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
