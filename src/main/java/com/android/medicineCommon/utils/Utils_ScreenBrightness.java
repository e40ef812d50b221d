/*
 * Sets the given activity's window brightness to 0.8 of full, overriding the system setting for
 * that window only.
 */
package com.android.medicineCommon.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 提高屏幕亮度类
 */
public class Utils_ScreenBrightness {
    public static void changeScreenBrightnessToMax(Activity context) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.screenBrightness = Float.valueOf(0.8f);
        context.getWindow().setAttributes(lp);
    }
}
