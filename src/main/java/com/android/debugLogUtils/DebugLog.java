package com.android.debugLogUtils;

import android.util.Log;

/**
 * Logcat output; the one-argument forms log under a common tag. A null message is logged as
 * "null" rather than failing.
 */
public class DebugLog
{
    private static final String TAG = "DebugLog";

    public static void v(String msg)
    {
        // v and w have no tagged form, so they always log under TAG.
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg)
    {
        // Goes through the tagged form, so both forms share the same null handling.
        d(TAG, msg);
    }

    public static void d(String tag, String msg)
    {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg)
    {
        i(TAG, msg);
    }

    public static void i(String tag, String msg)
    {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg)
    {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg)
    {
        e(TAG, msg);
    }

    public static void e(String tag, String msg)
    {
        Log.e(tag, String.valueOf(msg));
    }
}
