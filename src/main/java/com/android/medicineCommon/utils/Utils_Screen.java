package com.android.medicineCommon.utils;

import android.content.Context;

/**
 * 屏幕参数工具类
 */
public class Utils_Screen {

	/**
	 * Pixels per density-independent pixel (1.0 at 160 dpi).
	 */
	public static float getDensityDpi(Context context) {
		// Multiply a dp value by this to get pixels, e.g. 8 dp at 2.0 gives 16 px.
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Screen width in pixels.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
