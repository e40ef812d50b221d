package com.android.medicine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Finds the views a user reads and taps. */
public class Ui {

	/** The first shown text view under the root whose text is the given one, or null. */
	public static TextView text(View root, String text) {
		if (!root.isShown()) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = text(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static TextView text(Activity activity, String text) {
		return text(activity.getWindow().getDecorView(), text);
	}

	/** Clicks the shown text view with the text, failing if there is none. */
	public static void click(Activity activity, String text) {
		TextView view = text(activity, text);
		if (view == null) {
			throw new AssertionError("no \"" + text + "\" shown in " + Screen.texts(activity));
		}
		view.performClick();
		idleMainLooper();
	}

	/** Taps the view, or the nearest of its parents that takes taps (as a row around a label). */
	public static void tap(View view) {
		View target = view;
		while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
			target = (View) target.getParent();
		}
		target.performClick();
		idleMainLooper();
	}

	/** Taps the shown text under the root, failing if there is none. */
	public static void tap(View root, String text) {
		TextView view = text(root, text);
		if (view == null) {
			throw new AssertionError("no \"" + text + "\" shown");
		}
		tap(view);
	}

	public static boolean shows(Activity activity, String text) {
		return text(activity, text) != null;
	}
}
