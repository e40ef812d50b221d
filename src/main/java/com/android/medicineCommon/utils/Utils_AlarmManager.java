/*
 * Schedules and cancels one-shot alarms through a lazily cached system AlarmManager. Both start
 * and stop fetch it via getAlarmManager, so whichever context calls first supplies the cached
 * instance.
 */
package com.android.medicineCommon.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import com.android.debugLogUtils.DebugLog;

/**
 * AlarmManager的帮助类
 */
public class Utils_AlarmManager {
    /**
     * Stays null until the first getAlarmManager call and is reused after that. The check-then-set
     * is not synchronized.
     */
    private static AlarmManager alarmManager = null;

    /**
     * 这个方法用于获得系统AlarmManager
     *
     * @param ctx
     * @return
     */
    public static AlarmManager getAlarmManager(Context ctx) {
        if (alarmManager == null) {
            alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        }
        return alarmManager;
    }

    /**
     * 这个方法用于启动定时器
     *
     * @param ctx
     * @param delay
     * @param pendingIntent
     */
    public static void startAlarmTask(Context ctx, long delay, PendingIntent pendingIntent) {
        AlarmManager alarm = getAlarmManager(ctx);//获得AlarmManager
        DebugLog.v("#############" + alarm);
        // RTC_WAKEUP takes a wall-clock time and wakes the device. A delay of 5000 fires about 5 s
        // after now. An alarm already set with a matching PendingIntent is replaced.
        alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pendingIntent);
    }

    /**
     * 这个方法用于停止AlarmManager定时器
     *
     * @param ctx
     * @param pendingIntent
     */
    public static void stopAlarmTask(Context ctx, PendingIntent pendingIntent) {
        AlarmManager alarm = getAlarmManager(ctx);//获得AlarmManager
        DebugLog.d("#############" + alarm);
        // Removes any alarm whose intent matches pendingIntent, so callers must pass an equivalent
        // PendingIntent to the one used in startAlarmTask.
        alarm.cancel(pendingIntent);
    }
}
