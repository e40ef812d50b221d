package com.android.medicineCommon.utils;

import android.app.Activity;

/**
 * JPush util类: page statistics of the push service. This build carries no push SDK, so a page
 * shown or left has nothing to report to.
 */
public class Utils_JPush {

	//页面恢复统计
	public static void onResume(Activity act) {
	}

	//页面暂停统计
	public static void onPause(Activity act) {
	}
}
