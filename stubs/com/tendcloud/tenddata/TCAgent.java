/* Stand-in for the outside library TalkingData analytics (com.tendcloud.tenddata), which no registry
 * serves: accepts every call and sends nothing; with LOG_ON the calls are written to the log. */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {
    private static final String TAG = "TCAgent";

    public static boolean LOG_ON = false;

    public static void init(Context context) {
        log("init");
    }

    public static void init(Context context, String appId, String channelId) {
        log("init " + appId + " " + channelId);
    }

    /**
     * The flag is ignored in this stub and no uncaught-exception handler is installed, whereas
     * TalkingData's own agent catches and reports crashes when it is set to true.
     */
    public static void setReportUncaughtExceptions(boolean report) {
    }

    public static void onResume(Activity activity) {
        log("onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        log("onPause " + activity.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId) {
        log("onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String eventLabel) {
        log("onEvent " + eventId + " " + eventLabel);
    }

    public static void onEvent(Context context, String eventId, String eventLabel, Map<String, Object> map) {
        log("onEvent " + eventId + " " + eventLabel + " " + map);
    }

    public static void setGlobalKV(String key, Object value) {
        log("setGlobalKV " + key + " " + value);
    }

    public static void removeGlobalKV(String key) {
        log("removeGlobalKV " + key);
    }

    public static void onError(Context context, Throwable throwable) {
        log("onError " + throwable);
    }

    public static void onPageStart(Context context, String pageName) {
        log("onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        log("onPageEnd " + pageName);
    }

    private static void log(String message) {
        if (LOG_ON) {
            Log.d(TAG, message);
        }
    }
}
