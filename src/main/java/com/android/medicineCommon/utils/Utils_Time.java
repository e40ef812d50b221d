/*
 * Turns time values into display strings and counts. Timestamps arrive either as "yyyy-MM-dd
 * HH:mm:ss" text or as epoch-millisecond text, are parsed into Date objects, and are compared with
 * the current clock to pick a format. Each method builds its own SimpleDateFormat and calendars,
 * so calls share no state. The chat formatter takes the words for yesterday and the weekdays from
 * the application context, while formatPostDate uses the literal constants. The private toSeconds,
 * toMinutes and toHours helpers chain integer divisions to turn a millisecond span into whole
 * units.
 */
package com.android.medicineCommon.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.android.application.MApplication;
import com.android.devModel.library_structrue.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class Utils_Time {
    /**
     * Pattern shared by getMillisTime and chatMessageFormat for parsing incoming time text.
     */
    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    /**
     * Millisecond spans that formatPostDate uses to choose the relative-time band.
     */
    private static final long ONE_MINUTE = 60 * 1000;
    private static final long ONE_HOUR = ONE_MINUTE * 60;
    /**
     * Suffixes appended to a whole minute or hour count, plus the word returned for gaps under a
     * minute.
     */
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String JUST = "刚刚";

    /**
     * Subtracts the elapsed span from startCount, counting in minutes up to 60 and in whole hours
     * beyond, and floors the result at 0. Example: time1 - time2 = 90 minutes gives 1 hour, so
     * startCount 5 returns 4. A gap of 30 minutes with startCount 5 gives 5 - 30, which is clamped
     * to 0. A gap of exactly 60 minutes still takes the minute branch. If time2 is later than
     * time1, the negative span is added to startCount.
     */
    public static long betweenDate(Long time1, Long time2, long startCount) {

        Long result = time1 - time2;
        Long minute = result / 1000 / 60;// 时间差换算多少分钟
        long secondCount;
        if (minute > 60) {// 如是时间差大于60分钟用小时统计值
            Long hours = minute / 60;// 时间差换算多少小时
            secondCount = ((startCount - hours) < 0) ? 0 : (startCount - hours); // 当小时差超过预先设置距离，就设置默认值0（无限提升值）
        } else {// 时间差小于60分钟用分钟统计值
            secondCount = ((startCount - minute) < 0) ? 0 : (startCount - minute); // 当分钟差超过预先设置距离，就设置默认值0（无限提升值）
        }
        return secondCount;
    }

    /**
     * Parses text in the YYYY_MM_DD_HH_MM_SS pattern in the device's default time zone and returns
     * epoch milliseconds. A parse failure is printed, not rethrown.
     */
    @SuppressLint("SimpleDateFormat")
    public static long getMillisTime(String strTime) {
        SimpleDateFormat ft = new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS);
        Date t = null;
        try {
            t = ft.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return t.getTime();
    }

    /**
     * Formats the date with the caller's pattern, which is compiled again on every call.
     */
    public static String formatData(Date date, String fordmat) {
        SimpleDateFormat ft = new SimpleDateFormat(fordmat);
        String dataString = ft.format(date);
        return dataString;
    }


    /**
     * Picks one of three formats by elapsed time and year. Less than 24 elapsed hours gives HH:mm;
     * otherwise the same calendar year gives MM-dd and a different year gives yyyy-MM-dd.
     */
    @SuppressLint("SimpleDateFormat")
    public static String officialMessageFormat(String time) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date datetemp = new Date();
        GregorianCalendar gc = new GregorianCalendar();
        GregorianCalendar glong = new GregorianCalendar();
        gc.setTime(date);
        glong.setTime(datetemp);

        // The long subtraction is divided in integer arithmetic before it widens to double, so i
        // holds whole elapsed days: 23h59m gives 0 and 25 hours gives 1. A future time less than a
        // day ahead also truncates to 0.
        double i = (glong.getTimeInMillis() - gc.getTimeInMillis()) / 3600000 / 24;//除24小时
        int int1 = gc.get(Calendar.YEAR);
        int int2 = glong.get(Calendar.YEAR);
        String strTime = "";
        if (i == 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            strTime = sdf.format(date);
        } else {
            if (int1 == int2) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                strTime = sdf.format(date);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                strTime = sdf.format(date);
            }
        }
        return strTime;
    }

    /**
     * Labels a chat time by its distance in calendar days from now. The same day gives HH:mm and
     * one day back gives the yesterday word plus HH:mm. Two to six days back give the week word, a
     * weekday name and HH:mm. Older times give MM-dd HH:mm in the current year, or yyyy-MM-dd
     * HH:mm otherwise.
     */
    @SuppressLint("SimpleDateFormat")
    public static String chatMessageFormat(String time) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS);
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date datetemp = new Date();
        GregorianCalendar gc = new GregorianCalendar();
        GregorianCalendar glong = new GregorianCalendar();
        gc.setTime(date);
        glong.setTime(datetemp);

        // Calendar days since the message; a future time on another day gives a negative value and
        // falls through to the full-date branch.
        GregorianCalendar gcDay = new GregorianCalendar(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH), gc.get(Calendar.DAY_OF_MONTH));
        // Both calendars are cut to midnight so that only the date counts. Dividing by a day as a
        // double and rounding absorbs an hour gained or lost across a daylight-saving change.
        // Example: 23:50 yesterday against 00:10 today gives 1, not 0.
        GregorianCalendar glongDay = new GregorianCalendar(glong.get(Calendar.YEAR), glong.get(Calendar.MONTH), glong.get(Calendar.DAY_OF_MONTH));
        double i = Math.round((glongDay.getTimeInMillis() - gcDay.getTimeInMillis()) / 86400000.0);//除24小时
        int int1 = gc.get(Calendar.YEAR);
        int int2 = glong.get(Calendar.YEAR);
        String strTime = "";
        if (i == 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            strTime = sdf.format(date);
        } else if (i == 1) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            strTime = MApplication.getContext().getString(R.string.yesterday) + sdf.format(date);
        } else if (i > 1 && i < 7) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String Week = MApplication.getContext().getString(R.string.week);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching the cases below. The
            // name comes from the message's date, not from today.
            int weekint = gc.get(Calendar.DAY_OF_WEEK);
            switch (weekint) {
                case 1:
                    Week += MApplication.getContext().getString(R.string.week_sunday);
                    break;
                case 2:
                    Week += MApplication.getContext().getString(R.string.week_monday);
                    break;
                case 3:
                    Week += MApplication.getContext().getString(R.string.week_tuesday);
                    break;
                case 4:
                    Week += MApplication.getContext().getString(R.string.week_wednesday);
                    break;
                case 5:
                    Week += MApplication.getContext().getString(R.string.week_thursday);
                    break;
                case 6:
                    Week += MApplication.getContext().getString(R.string.week_friday);
                    break;
                case 7:
                    Week += MApplication.getContext().getString(R.string.week_saturday);
                    break;
                default:
                    break;
            }
            strTime = Week + sdf.format(date);
        } else if (i > 7 && int1 == int2) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            strTime = sdf.format(date);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            strTime = sdf.format(date);
        }
        return strTime;
    }

    /**
     * Takes epoch milliseconds as decimal text. Null or empty text returns an empty string;
     * non-numeric text makes Long.parseLong throw NumberFormatException to the caller.
     */
    public static String formatPostDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = new Date(Long.parseLong(time));
        String strTime = "";
        SimpleDateFormat sdfA = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat sdfB = new SimpleDateFormat("MM-dd HH:mm");
        SimpleDateFormat sdfC = new SimpleDateFormat("HH:mm");

        // Locale.CHINA sets the calendar's week rules but not its time zone, so year and
        // day-of-year follow the device's default zone.
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTime(date);

        Calendar currentCal = Calendar.getInstance(Locale.CHINA);

        int year1 = cal.get(Calendar.YEAR);
        int year2 = currentCal.get(Calendar.YEAR);
        int dayOfYear1 = cal.get(Calendar.DAY_OF_YEAR);
        int dayOfYear2 = currentCal.get(Calendar.DAY_OF_YEAR);
        // 获取差，判断跨年否
        if (year1 != year2) {
            return sdfA.format(date);
        }
        // On the same day, the real millisecond gap picks the band. A post stamped slightly in the
        // future gives a negative gap and is reported as JUST.
        if (year1 == year2 && dayOfYear1 == dayOfYear2) {
            long currentCalMillis = new Date().getTime();
            long time1Millis = date.getTime();
            long realDiffMillis = currentCalMillis - time1Millis;
            // 判断是不是刚刚(一分钟内)
            if (realDiffMillis < ONE_MINUTE) {
                return JUST;
            }
            // 判断是不是一小时内
            if (realDiffMillis < ONE_HOUR) {
                // Whole minutes by truncation: 150000 ms is 150 s, which gives 2 minutes.
                long temp = toMinutes(realDiffMillis);
                temp = (temp <= 0) ? 1 : temp;
                strTime = temp + ONE_MINUTE_AGO;
                return strTime;
            }

            // 判断是不是5小时内
            if (realDiffMillis < 5L * ONE_HOUR) {
                // Whole hours by truncation, so a gap of 2 h 59 min reports 2 hours.
                long temp = toHours(realDiffMillis);
                temp = (temp <= 0) ? 1 : temp;
                strTime = temp + ONE_HOUR_AGO;
                return strTime;
            }

            if (realDiffMillis > 5L * ONE_HOUR) {
                strTime = sdfC.format(date);
                return strTime;
            }

        } else if (year1 == year2 && dayOfYear1 == dayOfYear2 - 1) {
            strTime = "昨日 " + sdfC.format(date);
            return strTime;
        } else {
            strTime = sdfB.format(date);
            return strTime;
        }

        // Reached only when the same-day gap is exactly five hours, because neither the < test nor
        // the > test above matches it.
        return "";
    }

    /**
     * Integer division truncates toward zero, so each step in the chain drops its partial unit.
     */
    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

}
