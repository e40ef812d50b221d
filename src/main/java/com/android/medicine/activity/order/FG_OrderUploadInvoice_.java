/*
 * Wires the annotated invoice fragment into the AndroidAnnotations runtime and is the class that
 * actually gets instantiated. During onCreate it registers itself on its own view-changed
 * notifier. When onViewCreated fires that notifier, onViewChanged binds the view fields, attaches
 * click listeners that forward to onClicked, and finally calls afterView. The nested builder
 * creates this subclass and attaches the arguments to it.
 */
package com.android.medicine.activity.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_OrderUploadInvoice_
    extends FG_OrderUploadInvoice
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned per instance, so that the view-injection callback reaches only this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Temporarily makes this instance's notifier the current one, so that init_ registers on
        // it. The previous notifier is restored right after super.onCreate, so other components
        // keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups return null before onCreateView and after onDestroyView, because there is no
        // view hierarchy to search then.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to inflating the annotated layout when the superclass supplies no view.
            // attachToRoot is false because the fragment manager adds the view itself.
            contentView_ = inflater.inflate(R.layout.fg_order_upload_invoice, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference lets the old hierarchy be released, and later lookups return
        // null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass has set up the view, and triggers onViewChanged to bind fields
        // and call afterView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iv_invoice0 = ((SketchImageView) hasViews.findViewById(R.id.iv_invoice0));
        iv_del0 = ((ImageView) hasViews.findViewById(R.id.iv_del0));
        headViewLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        iv_invoice2 = ((SketchImageView) hasViews.findViewById(R.id.iv_invoice2));
        iv_del1 = ((ImageView) hasViews.findViewById(R.id.iv_del1));
        iv_invoice1 = ((SketchImageView) hasViews.findViewById(R.id.iv_invoice1));
        iv_del2 = ((ImageView) hasViews.findViewById(R.id.iv_del2));
        // Listeners are attached only to views that exist in the layout, so a missing id leaves
        // its field null instead of throwing.
        if (iv_invoice0 != null) {
            iv_invoice0.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_OrderUploadInvoice_.this.onClicked(view);
                }

            });
        }
        if (iv_invoice1 != null) {
            iv_invoice1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_OrderUploadInvoice_.this.onClicked(view);
                }

            });
        }
        if (iv_invoice2 != null) {
            iv_invoice2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_OrderUploadInvoice_.this.onClicked(view);
                }

            });
        }
        if (iv_del0 != null) {
            iv_del0.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_OrderUploadInvoice_.this.onClicked(view);
                }

            });
        }
        if (iv_del1 != null) {
            iv_del1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_OrderUploadInvoice_.this.onClicked(view);
                }

            });
        }
        if (iv_del2 != null) {
            iv_del2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_OrderUploadInvoice_.this.onClicked(view);
                }

            });
        }
        // Called last because afterView reads the view fields bound just above.
        afterView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_OrderUploadInvoice>
    {


        @Override
        public FG_OrderUploadInvoice build() {
            FG_OrderUploadInvoice_ fragment_ = new FG_OrderUploadInvoice_();
            // Passes on the arguments gathered by the builder, such as a Bundle from createBundle,
            // so that onCreate can read the order id and URLs.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
