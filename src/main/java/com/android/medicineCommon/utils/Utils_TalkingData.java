/*
 * Forwards analytics calls unchanged to the TalkingData TCAgent SDK. These cover initialization,
 * the log and crash-report switches, activity and page tracking, custom events with an optional
 * label and parameters, global key-values and error reports. It holds no state of its own, so any
 * call order comes from the SDK itself.
 */
package com.android.medicineCommon.utils;

import android.app.Activity;
import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

/**
 * TalkingData util类
 */
public class Utils_TalkingData {
    //初始化
    public static void init(Context ctx) {
        TCAgent.init(ctx);
    }

    public static void init(Context ctx, String appId, String partnerId) {
        TCAgent.init(ctx, appId, partnerId);
    }

    //设置Log
    public static void setTDLog(Boolean bol) {
        // Writes the SDK's static LOG_ON field directly rather than through a method call.
        TCAgent.LOG_ON = bol;
    }

    //设置是否捕获未处理的异常
    public static void setReportUncaughtExceptions(Boolean bol) {
        TCAgent.setReportUncaughtExceptions(bol);
    }

    //页面恢复统计
    public static void onResume(Activity act) {
        // Called from an activity's resume step and paired with onPause below for the same
        // activity.
        TCAgent.onResume(act);
    }

    //页面暂停统计
    public static void onPause(Activity act) {
        TCAgent.onPause(act);
    }

    //事件统计
    public static void onEvent(Context ctx, String eventId) {
        TCAgent.onEvent(ctx, eventId);
    }

    public static void onEvent(Context ctx, String eventId, String eventLabel) {
        TCAgent.onEvent(ctx, eventId, eventLabel);
    }

    public static void onEvent(Context ctx, String eventId, String eventLabel, Map<String, Object> map) {
        TCAgent.onEvent(ctx, eventId, eventLabel, map);
    }

    public static void setGlobalKV(String key, Object value) {
        TCAgent.setGlobalKV(key, value);
    }

    public static void removeGlobalKV(String key) {
        TCAgent.removeGlobalKV(key);
    }

    //上报异常
    public static void onError(Context ctx, Throwable throwable) {
        TCAgent.onError(ctx, throwable);
    }

    //页面跟踪
    public static void onPageStart(Context ctx, String pageName) {
        // Paired with onPageEnd using the same page name.
        TCAgent.onPageStart(ctx, pageName);
    }

    public static void onPageEnd(Context ctx, String pageName) {
        TCAgent.onPageEnd(ctx, pageName);
    }
}
