/*
 * Gives screen measures from one shared instance, reading the display metrics fresh on each call.
 */
package com.android.imageLoaderUtil;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures of the device.
 */
public class MeasureUtil {
    private static MeasureUtil instance;
    private final Context context;

    private MeasureUtil(Context context) {
        // Keeping the application context stops the shared instance from holding an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized MeasureUtil getInstance(Context context) {
        // Only the first caller's context is kept; later contexts are ignored.
        if (instance == null) {
            instance = new MeasureUtil(context);
        }
        return instance;
    }

    public DisplayMetrics getMetrics() {
        return context.getResources().getDisplayMetrics();
    }

    /** Screen width in pixels. */
    public int getScreenWidth() {
        return getMetrics().widthPixels;
    }
}
