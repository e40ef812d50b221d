/*
 * Static helpers that each pass a translation value in pixels straight to the view's own setter,
 * keeping no state.
 */
package com.android.medicineCommon.utils.animator;

import android.view.View;

/**
 * Sets view properties that animations move.
 */
public class ViewHelper {

	public static void setTranslationX(View view, float translationX) {
		view.setTranslationX(translationX);
	}

	public static void setTranslationY(View view, float translationY) {
		view.setTranslationY(translationY);
	}
}
