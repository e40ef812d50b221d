package com.android.medicineCommon.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息工具类
 */
public class Utils_Device {

	/**
	 * The device's ANDROID_ID, "" if it has none.
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Never null, so callers need no null check.
		return id == null ? "" : id;
	}
}
