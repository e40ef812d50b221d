package com.android.medicine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Waits for the app's answers and finds the views a user would tap. */
public class Ui {

	/** Runs the main looper between short sleeps until the condition holds (10 s at most). */
	public static void until(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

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

	public static boolean shows(Activity activity, String text) {
		return text(activity, text) != null;
	}
}
