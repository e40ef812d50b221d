/*
 * Holds the event name used to track the consult-phone analytics event.
 */
package com.android.medicineCommon.utils;

public class Utils_ZhuGeIOStatistics {

    public static String e_zx_dh = "e_zx_dh";       //咨询电话名称

}
