/*
 * Supplies the view binding that the annotations on FG_CirclePersonInfo declare. onCreate
 * registers this fragment with its own view-change notifier. onCreateView keeps the parent's view
 * or inflates fg_circle_person_info. onViewCreated fires the notifier, whose onViewChanged
 * callback looks up each annotated view, attaches the three click listeners and then calls
 * afterViews. findViewById searches only the view held between onCreateView and onDestroyView, and
 * FragmentBuilder_ creates instances of this subclass.
 */
package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforexpert.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_CirclePersonInfo_ extends FG_CirclePersonInfo implements HasViews, OnViewChangedListener {

	private View contentView_;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This notifier is swapped in for the duration of init_, so the registration there
		// attaches to this fragment's notifier. The previous one is then restored for whatever
		// created it.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public View findViewById(int id) {
		// Returns null before onCreateView and after onDestroyView, so onViewChanged's lookups
		// would yield null fields outside that window.
		return (contentView_ == null) ? null : contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		// Inflates the declared layout only when the parent supplied no view.
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fg_circle_person_info, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		// Cleared first, so later lookups return null instead of searching a view that is being
		// torn down.
		contentView_ = null;
		super.onDestroyView();
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after the view exists, which triggers onViewChanged and the field binding.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
		exceptionIsg = ((ImageView) hasViews.findViewById(R.id.exceptionImg));
		tv_field2 = ((TextView) hasViews.findViewById(R.id.tv_field2));
		ll_field2 = ((LinearLayout) hasViews.findViewById(R.id.ll_field2));
		tv_change = ((TextView) hasViews.findViewById(R.id.tv_change));
		ll_good_field_total = ((LinearLayout) hasViews.findViewById(R.id.ll_good_field_total));
		tv_field3 = ((TextView) hasViews.findViewById(R.id.tv_field3));
		civ_user = ((SketchImageView) hasViews.findViewById(R.id.civ_user));
		ll_my_brand = ((LinearLayout) hasViews.findViewById(R.id.ll_my_brand));
		tv_click_change = ((TextView) hasViews.findViewById(R.id.tv_click_change));
		tv_group_name = ((TextView) hasViews.findViewById(R.id.tv_group_name));
		tv_field1 = ((TextView) hasViews.findViewById(R.id.tv_field1));
		exceptionMsg = ((TextView) hasViews.findViewById(R.id.exceptionTxt));
		ll_field1 = ((LinearLayout) hasViews.findViewById(R.id.ll_field1));
		ll_field3 = ((LinearLayout) hasViews.findViewById(R.id.ll_field3));
		ll_info = ((LinearLayout) hasViews.findViewById(R.id.ll_info));
		exceptionRl = ((LinearLayout) hasViews.findViewById(R.id.exceptionRl));
		cet_name = ((TextView) hasViews.findViewById(R.id.cet_name));
		// Each listener is attached only if its view exists. All three go to click(View), which
		// switches on the view id.
		View view_ocl = hasViews.findViewById(R.id.civ_user);
		if (view_ocl != null) {
			view_ocl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(android.view.View view) {
					FG_CirclePersonInfo_.this.click(view);
				}
			});
		}

		view_ocl = hasViews.findViewById(R.id.ll_good_field_total_title);
		if (view_ocl != null) {
			view_ocl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(android.view.View view) {
					FG_CirclePersonInfo_.this.click(view);
				}
			});
		}

		view_ocl = hasViews.findViewById(R.id.ll_my_brand);
		if (view_ocl != null) {
			view_ocl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(android.view.View view) {
					FG_CirclePersonInfo_.this.click(view);
				}
			});
		}

		// Called last, so every field is bound before afterViews sets the title and requests the
		// profile.
		afterViews();
	}

	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_CirclePersonInfo> {

		@Override
		public FG_CirclePersonInfo build() {
			FG_CirclePersonInfo_ fragment_ = new FG_CirclePersonInfo_();
			// The arguments collected by the builder become the fragment's arguments.
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
