/*
 * Converts between dp and pixels with the display density, rounding to the nearest int.
 */
package com.android.medicine.utils;

import android.content.Context;

public class Utils_Pix {

	/**
	 * dp 转 px
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds instead of truncating: 3dp at density 1.5 is 4.5, plus
		// 0.5 gives 5, where a plain cast gives 4.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * px 转 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
}
