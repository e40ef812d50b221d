package com.android.medicine.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils_DateFormat {

	private static final String DATE = "yyyy-MM-dd";
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	/**
	 * @param onlyDate true gives "yyyy-MM-dd", false "yyyy-MM-dd HH:mm:ss"
	 */
	public static String timeFormat(Date date, boolean onlyDate) {
		return new SimpleDateFormat(onlyDate ? DATE : DATE_TIME, Locale.CHINA).format(date);
	}

	/**
	 * Whether date1 is later than date2; both in one of the timeFormat forms. False when either
	 * can't be read.
	 */
	public static boolean isStrDate1GreaterThanDate2(String date1, String date2) {
		try {
			// A date-only string parses as midnight, so it is not after a date-time on the same
			// day; equal times give false.
			return parse(date1).after(parse(date2));
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
	}

	private static Date parse(String date) throws ParseException {
		// A colon marks a time part, so each argument is read with the pattern it was written in,
		// and the two arguments may be in different forms.
		return new SimpleDateFormat(date.contains(":") ? DATE_TIME : DATE, Locale.CHINA).parse(date);
	}
}
