/*
 * Builds and shows a bottom menu as a DialogFragment whose views are made in code, not from a
 * layout. The Builder gathers the titles, the touch-outside flag and the listener, puts all but
 * the listener into the fragment's arguments and shows it under the tag actionSheet; onCreate
 * reads them back, so a sheet the system recreates rebuilds the same menu. onCreateDialog stacks a
 * rounded card of buttons split by 1px lines over a separate rounded cancel button, in a
 * transparent full-width window at the bottom of the screen. The listener lives only in a field,
 * so after recreation it comes back only when it is a Fragment set as target.
 */
package com.android.medicineCommon.widgetview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicineCommon.message.chat.Utils_Pix;

/**
 * Menu that slides up from the bottom of the screen: a group of buttons and a separate cancel
 * button below them. A click on button i reports onOtherButtonClick(sheet, i); every close
 * reports onDismiss(sheet, isCancel), isCancel being false only after a button click.
 */
public class ActionSheet extends DialogFragment {

	public interface ActionSheetListener {
		void onDismiss(ActionSheet actionSheet, boolean isCancle);

		void onOtherButtonClick(ActionSheet actionSheet, int index);
	}

	/**
	 * Only the FragmentManager is kept; nothing is shown until Builder.show() is called.
	 */
	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(context, fragmentManager);
	}

	private String mCancelTitle;
	private String[] mOtherTitles;
	private boolean mCancelableOnTouchOutside;
	private ActionSheetListener mListener;
	/**
	 * Starts true, and only a button click sets it false, so closing by the cancel button, back or
	 * an outside touch reports a cancel.
	 */
	private boolean mIsCancel = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated sheet gets its titles back from its arguments and a fragment listener as its target.
		Bundle args = getArguments();
		// Needs the arguments Builder.show sets, under these same keys.
		mCancelTitle = args.getString("cancel_title");
		mOtherTitles = args.getStringArray("other_titles");
		mCancelableOnTouchOutside = args.getBoolean("cancelable_on_touch_outside");
		// A fresh sheet already has its listener from show, so the target fragment is consulted
		// only when the field is empty, as after recreation.
		if (mListener == null && getTargetFragment() instanceof ActionSheetListener) {
			mListener = (ActionSheetListener) getTargetFragment();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Context context = getActivity();
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		int margin = Utils_Pix.dip2px(context, 8);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(margin, margin, margin, margin);

		LinearLayout group = new LinearLayout(context);
		group.setOrientation(LinearLayout.VERTICAL);
		group.setBackgroundDrawable(roundRect(context, Color.WHITE));
		root.addView(group);
		// With no titles the card stays empty and only the cancel button can be tapped.
		if (mOtherTitles != null) {
			for (int i = 0; i < mOtherTitles.length; i++) {
				// A divider goes before every button but the first, so n titles give n-1 lines;
				// three titles, for example, get two.
				if (i > 0) {
					View line = new View(context);
					line.setBackgroundColor(0xFFDDDDDD);
					group.addView(line, new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, 1));
				}
				final int index = i;
				group.addView(createButton(context, mOtherTitles[i], new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cleared before dismiss() so that onDismiss, reached through the
						// dismissal, reports isCancle false; index is the title's position in the
						// array, dividers not counted.
						mIsCancel = false;
						dismiss();
						if (mListener != null) {
							mListener.onOtherButtonClick(ActionSheet.this, index);
						}
					}
				}));
			}
		}

		// Leaves mIsCancel true, so this close is reported as a cancel.
		TextView cancel = createButton(context, mCancelTitle, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		cancel.setBackgroundDrawable(roundRect(context, Color.WHITE));
		LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		cancelParams.topMargin = margin;
		root.addView(cancel, cancelParams);

		dialog.setContentView(root);
		dialog.setCanceledOnTouchOutside(mCancelableOnTouchOutside);
		Window window = dialog.getWindow();
		// The transparent window background lets only the rounded cards and the margin around them
		// show; bottom gravity and full width make the sheet rise from the bottom edge.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Runs for every way the dialog closes; the listener hears of it after the fragment's own
		// handling.
		super.onDismiss(dialog);
		if (mListener != null) {
			mListener.onDismiss(this, mIsCancel);
		}
	}

	private static TextView createButton(Context context, String title, View.OnClickListener l) {
		TextView button = new TextView(context);
		button.setText(title);
		button.setTextColor(0xFF007AFF);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		button.setGravity(Gravity.CENTER);
		int padding = Utils_Pix.dip2px(context, 14);
		button.setPadding(padding, padding, padding, padding);
		button.setOnClickListener(l);
		return button;
	}

	/**
	 * Each call makes a new drawable, so the card and the cancel button never share one instance;
	 * the corners are 6dp.
	 */
	private static GradientDrawable roundRect(Context context, int color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(Utils_Pix.dip2px(context, 6));
		return drawable;
	}


	public static class Builder {
		private final FragmentManager mFragmentManager;
		private String mCancelTitle;
		private String[] mOtherTitles;
		private boolean mCancelableOnTouchOutside;
		private ActionSheetListener mListener;

		Builder(Context context, FragmentManager fragmentManager) {
			mFragmentManager = fragmentManager;
		}

		public Builder setCancelButtonTitle(String title) {
			mCancelTitle = title;
			return this;
		}

		public Builder setOtherButtonTitles(String... titles) {
			mOtherTitles = titles;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			mCancelableOnTouchOutside = cancelable;
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			mListener = listener;
			return this;
		}

		public ActionSheet show() {
			ActionSheet sheet = new ActionSheet();
			Bundle args = new Bundle();
			args.putString("cancel_title", mCancelTitle);
			args.putStringArray("other_titles", mOtherTitles);
			args.putBoolean("cancelable_on_touch_outside", mCancelableOnTouchOutside);
			sheet.setArguments(args);
			sheet.mListener = mListener;
			// Only a Fragment listener is set as target, which is how onCreate finds it again once
			// the sheet is recreated; the request code 0 is not read by the sheet.
			if (mListener instanceof Fragment) {
				sheet.setTargetFragment((Fragment) mListener, 0);
			}
			sheet.show(mFragmentManager, "actionSheet");
			return sheet;
		}
	}
}
