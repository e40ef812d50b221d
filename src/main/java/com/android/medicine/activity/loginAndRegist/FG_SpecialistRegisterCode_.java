/*
 * Keeps the register-code fragment's view fields in step with its layout, binding them after the
 * view exists and routing taps to the superclass's click handler. In onCreate it briefly installs
 * its own notifier, so that it registers itself as a listener, then puts the previous notifier
 * back. onCreateView keeps the root view and uses it for every later findViewById. onViewCreated
 * fires the notifier, which calls onViewChanged to look up each field, attach listeners and then
 * run afterViews. The nested builder creates this subclass with its arguments, so that this
 * binding takes place.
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

public final class FG_SpecialistRegisterCode_
        extends FG_SpecialistRegisterCode
        implements HasViews, OnViewChangedListener {

    /**
     * Root view that findViewById searches. It is set in onCreateView and cleared in
     * onDestroyView, so lookups outside that window return null.
     */
    private View contentView_;

    /**
     * Per-instance notifier, so that view-change callbacks for this fragment reach only the
     * listener registered in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this one has to
        // be installed before init_ runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations elsewhere out of this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view from the superclass wins, and the layout is inflated only when the
        // superclass returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_specialist_register_code, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference first makes findViewById return null once the view is torn down,
        // instead of searching a detached hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the HasViews source, so lookups go through
        // the findViewById override above.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can yield null if the layout lacks that id, which is why every listener
        // below is attached only behind a null check.
        four = (TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_keyboard_four);
        five = (TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_keyboard_five);
        // The four box views, the prompt and the title are bound only for the superclass to read,
        // and no click listener is set on them.
        box3 = (TextView) hasViews.findViewById(R.id.tv_box3);
        six = (TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_keyboard_six);
        messageTv = (TextView) hasViews.findViewById(R.id.tv_message);
        nine = (TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_keyboard_nine);
        zero = (TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_keyboard_zero);
        one = (TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_keyboard_one);
        two = (TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_keyboard_two);
        seven = (TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_keyboard_seven);
        box4 = (TextView) hasViews.findViewById(R.id.tv_box4);
        backLayout = (LinearLayout) hasViews.findViewById(com.edmodo.cropper.R.id.back_layout);
        tv_confirmation_prompt = (TextView) hasViews.findViewById(R.id.tv_confirmation_prompt);
        three = (TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_keyboard_three);
        box2 = (TextView) hasViews.findViewById(R.id.tv_box2);
        box1 = (TextView) hasViews.findViewById(R.id.tv_box1);
        del = (ImageView) hasViews.findViewById(com.edmodo.cropper.R.id.iv_keyboard_del);
        eight = (TextView) hasViews.findViewById(com.edmodo.cropper.R.id.tv_keyboard_eight);
        pay_title = (TextView) hasViews.findViewById(R.id.pay_title);
        // Every listener forwards the tapped view to the same click method, which tells the keys,
        // delete, message text and back area apart by the view's id.
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_SpecialistRegisterCode_.this.click(view);
                }
            });
        }
        if (zero != null) {
            zero.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_SpecialistRegisterCode_.this.click(view);
                }
            });
        }
        if (one != null) {
            one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_SpecialistRegisterCode_.this.click(view);
                }
            });
        }
        if (two != null) {
            two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_SpecialistRegisterCode_.this.click(view);
                }
            });
        }
        if (three != null) {
            three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_SpecialistRegisterCode_.this.click(view);
                }
            });
        }
        if (four != null) {
            four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_SpecialistRegisterCode_.this.click(view);
                }
            });
        }
        if (five != null) {
            five.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_SpecialistRegisterCode_.this.click(view);
                }
            });
        }
        if (six != null) {
            six.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_SpecialistRegisterCode_.this.click(view);
                }
            });
        }
        if (seven != null) {
            seven.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_SpecialistRegisterCode_.this.click(view);
                }
            });
        }
        if (eight != null) {
            eight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_SpecialistRegisterCode_.this.click(view);
                }
            });
        }
        if (nine != null) {
            nine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_SpecialistRegisterCode_.this.click(view);
                }
            });
        }
        if (del != null) {
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_SpecialistRegisterCode_.this.click(view);
                }
            });
        }
        if (messageTv != null) {
            messageTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_SpecialistRegisterCode_.this.click(view);
                }
            });
        }
        // Runs last so the superclass's setup can rely on all fields above being assigned and
        // every listener being in place.
        afterViews();
    }

    /**
     * Arguments collected by the base builder are applied in build(), so the superclass sees them
     * through getArguments.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FG_SpecialistRegisterCode> {

        @Override
        public FG_SpecialistRegisterCode build() {
            // The returned object is this subclass, so view binding and click wiring take effect;
            // a plain FG_SpecialistRegisterCode would skip them.
            FG_SpecialistRegisterCode_ fragment_ = new FG_SpecialistRegisterCode_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
