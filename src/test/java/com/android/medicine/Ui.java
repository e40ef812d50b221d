package com.android.medicine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Finds the views a user reads and taps. */
public class Ui {

	/** The shown text views under the view, in layout order. */
	private static List<TextView> shown(View view, List<TextView> found) {
		if (!view.isShown()) {
			return found;
		}
		if (view instanceof TextView) {
			found.add((TextView) view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				shown(group.getChildAt(i), found);
			}
		}
		return found;
	}

	/** The first shown text view under the root whose text is the given one, or null. */
	public static TextView text(View root, String text) {
		for (TextView view : shown(root, new ArrayList<>())) {
			if (text.equals(view.getText().toString())) {
				return view;
			}
		}
		return null;
	}

	/** The texts of the screen's shown text views, in layout order. */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<>();
		for (TextView view : shown(activity.getWindow().getDecorView(), new ArrayList<>())) {
			if (view.getText().length() > 0) {
				texts.add(view.getText().toString());
			}
		}
		return texts;
	}

	/** How many shown text views of the screen hold the text. */
	public static int countShown(Activity activity, String text) {
		int count = 0;
		for (TextView view : shown(activity.getWindow().getDecorView(), new ArrayList<>())) {
			if (text.equals(view.getText().toString())) {
				count++;
			}
		}
		return count;
	}

	/** Clicks the shown text view with the text, failing if there is none. */
	public static void click(Activity activity, String text) {
		TextView view = text(activity.getWindow().getDecorView(), text);
		if (view == null) {
			throw new AssertionError("no \"" + text + "\" shown in " + texts(activity));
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

	/** Taps the shown text of the dialog shown last. */
	public static void tapInDialog(String text) {
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
	}

	/** Whether a shown text view under the root holds the text. */
	public static boolean shows(View root, String text) {
		return text(root, text) != null;
	}

	public static boolean shows(Activity activity, String text) {
		return shows(activity.getWindow().getDecorView(), text);
	}
}
