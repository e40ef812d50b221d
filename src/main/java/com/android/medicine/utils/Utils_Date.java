/*
 * Formats the current moment as month-day and 24-hour time, using a new SimpleDateFormat on each
 * call.
 */
package com.android.medicine.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils_Date {

	/**
	 * 当前时间，如 "06-18 09:30"（列表刷新时间）
	 */
	public static String getTime() {
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
	}
}
