/*
 * Builds display labels from epoch-millisecond timestamps and sets the visibility and text of chat
 * time labels. The getDate methods parse the timestamp, read its fields from a Calendar in the
 * default zone, and zero-pad month, hour and minute. They then choose a layout by comparing the
 * timestamp's age with one day and its day of month with today's. The setChat methods show or hide
 * a label by the gap between two message times, then always set its text through one of those
 * formatters. secondsToMinute separately formats a duration as mm:ss.
 */
package com.android.medicineCommon.utils;

import android.view.View;
import android.widget.TextView;

import com.android.application.MApplication;
import com.android.devModel.library_structrue.R;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

public class Utils_TimeFormat {

    /**
     * Produces an unpadded M-d H:m string, for example 3-5 9:7 for 5 March 09:07. Text that is not
     * a long is printed and returned unchanged.
     */
    public static String getDate(String timesTamp) {
        StringBuffer sbBuffer = new StringBuffer();
        try {
            Date date = new Date(Long.parseLong(timesTamp));
            Calendar c = Calendar.getInstance();
            c.setTime(date);

            String month = (c.get(Calendar.MONTH) + 1) + "";
            String day = c.get(Calendar.DAY_OF_MONTH) + "";
            String hour = c.get(Calendar.HOUR_OF_DAY) + "";
            String minute = c.get(Calendar.MINUTE) + "";
            sbBuffer.append(month + "-" + day + " " + hour + ":" + minute);
            timesTamp = sbBuffer.toString();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return timesTamp;
    }

    /**
     * A time from today shows HH:mm. Otherwise an earlier year gives yyyy-MM-dd and the current
     * year gives MM-dd, both with the day padded to two digits.
     */
    public static String getDateWithSpecialFormat(String timesTamp) {

        // This parse sits outside the try, so a non-numeric timestamp throws NumberFormatException
        // to the caller instead of reaching the catch.
        long time = (new Date()).getTime() - Long.parseLong(timesTamp);
        long oneDay = 1000 * 60 * 60 * 24;
        StringBuffer sbBuffer = new StringBuffer();
        try {
            Calendar nowDate = Calendar.getInstance();
            nowDate.setTime(new Date());

            String nowDay = nowDate.get(Calendar.DAY_OF_MONTH) + "";


            Date date = new Date(Long.parseLong(timesTamp));
            Calendar c = Calendar.getInstance();
            c.setTime(date);

            String year = c.get(Calendar.YEAR) + "";

            String month = "";
            if ((c.get(Calendar.MONTH) + 1) < 10)
                month = "0" + (c.get(Calendar.MONTH) + 1);
            else
                month = (c.get(Calendar.MONTH) + 1) + "";

            String day = c.get(Calendar.DAY_OF_MONTH) + "";
            String hour = c.get(Calendar.HOUR_OF_DAY) + "";
            String minute = c.get(Calendar.MINUTE) + "";
            if (Integer.parseInt(hour) < 10)
                hour = "0" + hour;
            if (Integer.parseInt(minute) < 10)
                minute = "0" + minute;
            // Both tests are needed. The age limit alone would let late yesterday through, and the
            // day-of-month match alone would accept the same date in an earlier month.
            if (time < oneDay && nowDay.equals(day)) {
                sbBuffer.append(hour + ":" + minute);

            } else {
                if (c.get(Calendar.YEAR) < nowDate.get(Calendar.YEAR)) {
                    if (c.get(Calendar.DAY_OF_MONTH) < 10)
                        day = "0" + c.get(Calendar.DAY_OF_MONTH);
                    sbBuffer.append(year + "-" + month + "-" + day);
                } else {
                    if (c.get(Calendar.DAY_OF_MONTH) < 10)
                        day = "0" + c.get(Calendar.DAY_OF_MONTH);

                    sbBuffer.append(month + "-" + day);
                }

            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return sbBuffer.toString();
    }

    /**
     * Parses the text as a long, throwing NumberFormatException on bad input, and delegates to the
     * long overload.
     */
    public static String getDateWithSpecialFormatChatActivity(String orginTimeStamp) {
        return getDateWithSpecialFormatChatActivity(Long.parseLong(orginTimeStamp));
    }

    /**
     * Splits by age into under 24 hours, 24 to 48 hours, and older. The yesterday word comes from
     * the app's string resources, and a full year is added only when it differs from the current
     * year.
     */
    public static String getDateWithSpecialFormatChatActivity(long longTimeStampt) {
        long time = (new Date()).getTime() - longTimeStampt;
        long oneDay = 1000 * 60 * 60 * 24;
        StringBuffer sbBuffer = new StringBuffer();
        try {
            Calendar nowDate = Calendar.getInstance();
            nowDate.setTime(new Date());

            String nowYear = nowDate.get(Calendar.YEAR) + "";
            String nowDay = nowDate.get(Calendar.DAY_OF_MONTH) + "";

            Date date = new Date(longTimeStampt);
            Calendar c = Calendar.getInstance();
            c.setTime(date);

            String year = c.get(Calendar.YEAR) + "";

            String month = "";
            if ((c.get(Calendar.MONTH) + 1) < 10)
                month = "0" + (c.get(Calendar.MONTH) + 1);
            else
                month = (c.get(Calendar.MONTH) + 1) + "";

            String day = c.get(Calendar.DAY_OF_MONTH) + "";
            String hour = c.get(Calendar.HOUR_OF_DAY) + "";
            if (Integer.parseInt(hour) < 10)
                hour = "0" + hour;
            String minute = c.get(Calendar.MINUTE) + "";
            if (Integer.parseInt(minute) < 10)
                minute = "0" + minute;
            // Under 24 hours, a different day of month can only be the previous day, so the
            // yesterday word is used as a prefix.
            if (time < oneDay) { //24小时內
                if (nowDay.equals(day)) {  //今天发的消息
                    sbBuffer.append(hour + ":" + minute);
                } else {  //昨天发的消息

                    sbBuffer.append(MApplication.getContext().getResources().getString(R.string.yesterday) + hour + ":" + minute);
                }

            } else if (time > oneDay && time < 2 * oneDay) { //24小时---48小时
                // Between 24 and 48 hours, the label reads yesterday only when today's day of
                // month is one more than the message's. Otherwise it falls back to the dated form.
                if (nowDate.get(Calendar.DAY_OF_MONTH) == c.get(Calendar.DAY_OF_MONTH) + 1) {
                    sbBuffer.append(MApplication.getContext().getResources().getString(R.string.yesterday) + hour + ":" + minute);
                } else {
                    if (c.get(Calendar.DAY_OF_MONTH) < 10)
                        day = "0" + c.get(Calendar.DAY_OF_MONTH);
                    if (Integer.parseInt(year) == Integer.parseInt(nowYear))
                        sbBuffer.append(month + "-" + day + " " + hour + ":" + minute);
                    else
                        sbBuffer.append(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                }
            } else { //48小时以外
                if (c.get(Calendar.DAY_OF_MONTH) < 10)
                    day = "0" + c.get(Calendar.DAY_OF_MONTH);
                System.out.println("today 3........");
                if (Integer.parseInt(year) == Integer.parseInt(nowYear))
                    sbBuffer.append(month + "-" + day + " " + hour + ":" + minute);
                else
                    sbBuffer.append(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return sbBuffer.toString();
    }

    /**
     * Applies the same layout rules as getDateWithSpecialFormat, including parsing timesTamp
     * before the try block.
     */
    public static String getDateWithSpecialFormatForMessage(String timesTamp) {

        long time = (new Date()).getTime() - Long.parseLong(timesTamp);
        long oneDay = 1000 * 60 * 60 * 24;
        StringBuffer sbBuffer = new StringBuffer();
        try {
            Calendar nowDate = Calendar.getInstance();
            nowDate.setTime(new Date());

            String nowDay = nowDate.get(Calendar.DAY_OF_MONTH) + "";


            Date date = new Date(Long.parseLong(timesTamp));
            Calendar c = Calendar.getInstance();
            c.setTime(date);

            String year = c.get(Calendar.YEAR) + "";

            String month = "";
            if ((c.get(Calendar.MONTH) + 1) < 10)
                month = "0" + (c.get(Calendar.MONTH) + 1);
            else
                month = (c.get(Calendar.MONTH) + 1) + "";

            String day = c.get(Calendar.DAY_OF_MONTH) + "";
            String hour = c.get(Calendar.HOUR_OF_DAY) + "";
            String minute = c.get(Calendar.MINUTE) + "";
            if (Integer.parseInt(hour) < 10)
                hour = "0" + hour;
            if (Integer.parseInt(minute) < 10)
                minute = "0" + minute;
            if (time < oneDay && nowDay.equals(day)) {
                sbBuffer.append(hour + ":" + minute);
            } else {
                if (c.get(Calendar.YEAR) < nowDate.get(Calendar.YEAR)) {
                    if (c.get(Calendar.DAY_OF_MONTH) < 10)
                        day = "0" + c.get(Calendar.DAY_OF_MONTH);
                    sbBuffer.append(year + "-" + month + "-" + day);
                } else {
                    if (c.get(Calendar.DAY_OF_MONTH) < 10)
                        day = "0" + c.get(Calendar.DAY_OF_MONTH);

                    sbBuffer.append(month + "-" + day);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return sbBuffer.toString();
    }


    /**
     * Hides the label when the two times are less than five minutes apart in either order, since
     * abs is taken. The one-day test is always implied by the five-minute one. Example: messages 3
     * minutes apart hide it, and 6 minutes apart show it. The text is set even when the label is
     * hidden.
     */
    public static void setChatTimeFormat(Long time1, Long time2, TextView timeTextView) {
        long minuete = 1000 * 60 * 5;
        long time = Math.abs(time2 - time1);
        long oneDay = 1000 * 60 * 60 * 24;
        if (time < oneDay && time < minuete) {
            timeTextView.setVisibility(View.GONE);
        } else
            timeTextView.setVisibility(View.VISIBLE);

        timeTextView.setText(getDateWithSpecialFormat(time2 + ""));
    }

    /**
     * A size of 1 forces the label visible whatever the gap. Otherwise the five-minute rule
     * applies, and the text comes from the chat formatter with its yesterday wording.
     */
    public static void setChatTimeFormatChatActivity(Long time1, Long time2, TextView timeTextView, int size) {
        long minuete = 1000 * 60 * 5;
        long time = Math.abs(time2 - time1);
        long oneDay = 1000 * 60 * 60 * 24;
        if (size == 1)
            timeTextView.setVisibility(View.VISIBLE);
        else if (time < oneDay && time < minuete)
            timeTextView.setVisibility(View.GONE);
        else
            timeTextView.setVisibility(View.VISIBLE);

        timeTextView.setText(getDateWithSpecialFormatChatActivity(time2 + ""));
    }


    public static void setChatTimeFormatChatActivity(Long time1, Long time2, TextView timeTextView) {
        long minuete = 1000 * 60 * 5;
        long time = Math.abs(time2 - time1);
        long oneDay = 1000 * 60 * 60 * 24;
        if (time < oneDay && time < minuete)
            timeTextView.setVisibility(View.GONE);
        else
            timeTextView.setVisibility(View.VISIBLE);

        timeTextView.setText(getDateWithSpecialFormatChatActivity(time2 + ""));
    }

    /**
     * Splits a second count into zero-padded minutes and seconds: 125 gives 02:05, and 3725 gives
     * 62:05 because minutes are not folded into hours. Zero or negative input stays 00:00.
     */
    public static String secondsToMinute(int i) {
        String strTime = "00:00";
        if (i > 0) {
            DecimalFormat format = new DecimalFormat("00");
            String f1 = format.format(i / 60);
            String f2 = format.format(i % 60);
            strTime = f1 + ":" + f2;
        }
        return strTime;
    }
}
