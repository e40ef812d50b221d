/*
 * Posts app notifications through the system NotificationManager from one shared instance and
 * remembers their ids per category, so a whole category can be cancelled later. showNotification
 * checks the user's message settings in the qzspInfo preferences and builds a notification with a
 * custom layout, sound and vibration. It then attaches a click intent, picks an id, records that
 * id in the list for the caller's tag and posts it under that tag. cancelNotifications and
 * clearAll read those lists back and cancel each (tag, id) pair. Static helpers report whether the
 * app's process or top task is in the foreground.
 */
package com.android.medicineCommon.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.android.application.MApplication;
import com.android.debugLogUtils.DebugLog;
import com.android.devModel.library_structrue.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 通知栏显示类
 * 用来显示通知，还可以根据需要扩展
 */
public class Utils_Notification {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static Utils_Notification instance = null;
    /**
     * Context from the first getInstance call; contexts passed on later calls are ignored, so this
     * one supplies preferences, resources and pending intents for every notification.
     */
    private Context context = null;
    /**
     * Each tag is a random UUID string made once per process, so callers must pass these
     * constants. Tags are compared with equals and also used as the notify tag, so cancelling
     * needs the same constant.
     */
    public static final String tag_present_coupon = UUID.randomUUID().toString();//优惠券赠送
    public static final String tag_present_product = UUID.randomUUID().toString();//商品赠送
    public static final String tag_im = UUID.randomUUID().toString();//IM聊天消息
    public static final String tag_qwys = UUID.randomUUID().toString();
    public static final String tag_consult = UUID.randomUUID().toString();//群聊消息
    public static final String tag_question = UUID.randomUUID().toString();
    public static final String tag_consult_pharmacist = UUID.randomUUID().toString();
    public static final String tag_coupon = UUID.randomUUID().toString();
    public static final String tag_system = UUID.randomUUID().toString();
    public static final String tag_msg_box_list = UUID.randomUUID().toString();//消息盒子
    public static final String tag_order = UUID.randomUUID().toString();//商品订单
    public static final String tag_quanzi = UUID.randomUUID().toString();
    public static final String tag_quanzi_consult_to_answer = UUID.randomUUID().toString();
    public static final String tag_quanzi_consult_answering = UUID.randomUUID().toString();
    public static final String tag_quanzi_p2p = UUID.randomUUID().toString();
    public static final String tag_quanzi_group_chat= UUID.randomUUID().toString();
    public static final String tag_zixun_zt= UUID.randomUUID().toString();
    public static final String tag_team_post= UUID.randomUUID().toString();
    private NotificationManager mNotificationManager;
    /**
     * Fixed id for every tag_qwys notification, so each new one replaces the previous one in the
     * status bar instead of stacking.
     */
    private Integer qwysNotificationId = UUID.randomUUID().hashCode();

    /**
     * Ids posted per category since the last cancel; showNotification fills these lists and
     * cancelNotifications reads and then empties them.
     */
    private List<Integer> imNotiIds = null;
    private List<Integer> qwysNotiIds = null;
    private List<Integer> consultNotiIds = null;
    private List<Integer> questionNotiIds = null;
    private List<Integer> consultPharmacistNotiIds = null;
    private List<Integer> couponNotiIds = null;
    private List<Integer> systemNotiIds = null;
    private List<Integer> msgBoxListNotiIds = null;
    private List<Integer> orderNotiIds = null;
    private List<Integer> presentCouponNotiIds = null;
    private List<Integer> presentProductNotiIds = null;
    private List<Integer> quanziNotiIds = null;
    /**
     * Formats the time shown in the notification layout as 24-hour hours and minutes, e.g. 14:05.
     */
    private SimpleDateFormat sdf;

    private Utils_Notification(Context context) {
        this.context = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        imNotiIds = new ArrayList<>();
        qwysNotiIds = new ArrayList<>();
        consultNotiIds = new ArrayList<>();
        questionNotiIds = new ArrayList<>();
        consultPharmacistNotiIds = new ArrayList<>();
        couponNotiIds = new ArrayList<>();
        systemNotiIds = new ArrayList<>();
        msgBoxListNotiIds = new ArrayList<>();
        orderNotiIds = new ArrayList<>();
        presentCouponNotiIds = new ArrayList<>();
        presentProductNotiIds = new ArrayList<>();
        quanziNotiIds = new ArrayList<>();
        sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from building two instances.
     */
    public static Utils_Notification getInstance(Context context) {
        if (instance == null) {
            synchronized (Utils_Notification.class) {
                if (instance == null) {
                    instance = new Utils_Notification(context);
                }
            }
        }
        return instance;
    }

    /**
     * Nothing is posted when the remind or exit setting is false, or when app_type is 2 and the
     * notification setting is off; each setting counts as true when it is unset.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public void showNotification(String tag, String title, String content, Intent intent) {
        if (context.getSharedPreferences("qzspInfo", 0).getBoolean("newMessage_remind", true)) {
            if (context.getSharedPreferences("qzspInfo", 0).getBoolean("newMessage_exit", true)) {
                if (context.getSharedPreferences("qzspInfo", 0).getBoolean("newMessage_exit", true)) {
                    if (MApplication.app_type == 2 && !context.getSharedPreferences("qzspInfo", 0).getBoolean("KEY_SETTINGS_NOTIFICATION", true))
                        return;
                    // Looks up the icon by name among the application package's drawables, so this
                    // library code uses the host app's icon; the same id serves as the small icon
                    // and as the large icon in the layout.
                    int iconId = context.getResources().getIdentifier("app_icon", "drawable",
                            MApplication.getContext().getPackageName());
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                    builder.setAutoCancel(true);
                    builder.setSmallIcon(iconId);
                    // The notification is built early, and its public fields are then set
                    // directly: icon, sound, defaults, contentView and contentIntent.
                    Notification mNotification = builder.build();

                    mNotification.icon = iconId;
                    // Sound choice: the consult tag plays raw msg and the message box plays
                    // store_notification. qwys plays store_notification only when app_type is 1,
                    // and every other case uses the default sound. defaults is OR-ed so that
                    // vibration can be added below.
                    if (context.getSharedPreferences("qzspInfo", 0).getBoolean("newMessage_sound", true)) {

                        if (tag.equals(tag_consult)){
                            mNotification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.msg);
                        }else if (tag.equals(tag_msg_box_list)){
                            mNotification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.store_notification);
                        }else
                        if(tag.equals(tag_qwys)){
                            if(MApplication.app_type==1){
                                mNotification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.store_notification);
                            }else{
                                mNotification.defaults |= Notification.DEFAULT_SOUND;
                            }
                        }
                        else {
                            mNotification.defaults |= Notification.DEFAULT_SOUND;
                        }
                    }
                    if (context.getSharedPreferences("qzspInfo", 0).getBoolean("newMessage_vibration", true)) {
                        mNotification.defaults |= Notification.DEFAULT_VIBRATE;
                    }
                    // The custom layout carries the icon, title, content and the posting time.
                    RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                    contentView.setImageViewResource(R.id.notification_large_icon, iconId);
                    contentView.setTextViewText(R.id.notification_title, title);
                    contentView.setTextViewText(R.id.notification_text, content);
                    contentView.setTextViewText(R.id.notification_time, sdf.format(new Date()));
                    mNotification.contentView = contentView;
                    // The millisecond clock cut to int gives each call a different request code.
                    // Together with the random action set below, each pending intent is distinct,
                    // so FLAG_UPDATE_CURRENT does not replace the extras of an earlier
                    // notification's intent.
                    int reqID = (int) System.currentTimeMillis();
                    PendingIntent notifyPIntent = null;
                    if (intent != null) {
                        // The caller's intent is changed in place: its action is replaced by a
                        // random one and its flags are overwritten, so a caller that reuses the
                        // intent sees these values.
                        intent.setAction(UUID.randomUUID().toString());
                        // NEW_TASK is needed to start an activity from a non-activity context;
                        // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target
                        // rather than stacking a new one.
                        intent.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        notifyPIntent = PendingIntent.getActivity(context, reqID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        mNotification.contentIntent = notifyPIntent;
                    } else {
                        // Without a caller intent, an empty intent is still wrapped the same way,
                        // so contentIntent is set in both branches.
                        Intent it = new Intent();
                        it.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        it.setAction(UUID.randomUUID().toString());
                        notifyPIntent = PendingIntent.getActivity(context, reqID, it, PendingIntent.FLAG_UPDATE_CURRENT);
                        mNotification.contentIntent = notifyPIntent;
                    }
                    // A random id per call lets notifications of the same tag stack rather than
                    // replace one another; tag_qwys is the exception below.
                    int notificationId = UUID.randomUUID().hashCode();
                    // Records the id in the tag's list so cancelNotifications can find it. The
                    // three quanzi consult tags share the consult list, and the zixun and team
                    // post tags share the present-product list. A tag with no branch here is still
                    // posted, but its id is not recorded.
                    if (tag.equals(tag_im)) {
                        imNotiIds.add(notificationId);
                    } else if (tag.equals(tag_qwys)) {
                        // The contains check keeps the fixed qwys id in the list only once,
                        // however many times it is posted.
                        notificationId = qwysNotificationId;
                        if (!qwysNotiIds.contains(notificationId)) {
                            qwysNotiIds.add(notificationId);
                        }
                    } else if (tag.equals(tag_question)) {
                        questionNotiIds.add(notificationId);
                    } else if (tag.equals(tag_consult)) {
                        consultNotiIds.add(notificationId);
                    } else if (tag.equals(tag_consult_pharmacist)) {
                        consultPharmacistNotiIds.add(notificationId);
                    } else if (tag.equals(tag_coupon)) {
                        couponNotiIds.add(notificationId);
                    } else if (tag.equals(tag_system)) {
                        systemNotiIds.add(notificationId);
                    } else if (tag.equals(tag_msg_box_list)) {
                        msgBoxListNotiIds.add(notificationId);
                    } else if (tag.equals(tag_order)) {
                        orderNotiIds.add(notificationId);
                    } else if (tag.equals(tag_quanzi)) {
                        quanziNotiIds.add(notificationId);
                    } else if (tag.equals(tag_quanzi_consult_to_answer)) {
                        consultNotiIds.add(notificationId);
                    } else if (tag.equals(tag_quanzi_consult_answering)) {
                        consultNotiIds.add(notificationId);
                    } else if (tag.equals(tag_quanzi_p2p)) {
                        consultNotiIds.add(notificationId);
                    } else if (tag.equals(tag_present_coupon)) {
                        presentCouponNotiIds.add(notificationId);
                    } else if (tag.equals(tag_present_product)) {
                        presentProductNotiIds.add(notificationId);
                    }
                    else if (tag.equals(tag_zixun_zt)) {
                        presentProductNotiIds.add(notificationId);
                    }
                    else if (tag.equals(tag_team_post)) {
                        presentProductNotiIds.add(notificationId);
                    }
                    // Posts under the tag and id; a later notify with the same pair replaces this
                    // notification.
                    mNotificationManager.notify(tag, notificationId, mNotification);
                }
            }
        }
    }

    /**
     * Cancels every id recorded for the tag, using the same tag string it was posted with, and
     * then empties the list. Tags with no list here change nothing. tag must not be null, because
     * equals is called on it.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public void cancelNotifications(String tag) {

        List<Integer> ids = null;
        if (tag.equals(tag_im)) ids = imNotiIds;
        else if (tag.equals(tag_consult)) ids = consultNotiIds;
        else if (tag.equals(tag_question)) ids = questionNotiIds;
        else if (tag.equals(tag_qwys)) ids = qwysNotiIds;
        else if (tag.equals(tag_consult_pharmacist)) ids = consultPharmacistNotiIds;
        else if (tag.equals(tag_msg_box_list)) ids = msgBoxListNotiIds;
        else if (tag.equals(tag_order)) ids = orderNotiIds;
        else if (tag.equals(tag_quanzi)) ids = quanziNotiIds;
        else if (tag.equals(tag_quanzi_consult_to_answer)) ids = consultNotiIds;
        else if (tag.equals(tag_quanzi_consult_answering)) ids = consultNotiIds;
        else if (tag.equals(tag_quanzi_p2p)) ids = consultNotiIds;
        else if (tag.equals(tag_present_coupon)) ids = presentCouponNotiIds;
        else if (tag.equals(tag_present_product)) ids = presentProductNotiIds;
        if (ids != null) {
            int len = ids.size();
            for (int i = 0; i < len; i++) {
                mNotificationManager.cancel(tag, ids.get(i));
            }
            // Clearing after the loop means a repeat call does nothing until new notifications are
            // posted.
            ids.clear();
        }
    }

    /**
     * Runs cancelNotifications for each tag listed here; tags not listed keep their notifications.
     */
    public void clearAll() {
        cancelNotifications(tag_im);
        cancelNotifications(tag_consult);
        cancelNotifications(tag_question);
        cancelNotifications(tag_qwys);
        cancelNotifications(tag_consult_pharmacist);
        cancelNotifications(tag_present_coupon);
        cancelNotifications(tag_present_product);
        cancelNotifications(tag_msg_box_list);
        cancelNotifications(tag_order);
        cancelNotifications(tag_quanzi);
        cancelNotifications(tag_quanzi_consult_to_answer);
        cancelNotifications(tag_quanzi_consult_answering);
        cancelNotifications(tag_quanzi_p2p);
    }

    /**
     * Logs the class of the top activity in the most recent task and the label of the app that
     * owns it. It throws when the task list is empty or the package cannot be found, and it
     * returns nothing.
     */
    public void checkAppIsRunning() throws Exception {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo mRunningActivity = manager.getRunningTasks(1).get(0);
        String runningActivity = mRunningActivity.topActivity.getPackageName();

        final PackageManager pm = context.getPackageManager();
        PackageInfo foregroundAppPackageInfo = pm.getPackageInfo(runningActivity, 0);
        String foregroundTaskAppName = foregroundAppPackageInfo.applicationInfo.loadLabel(pm).toString();
        DebugLog.v("#### ->" + mRunningActivity.topActivity.getClassName());
        DebugLog.v("#### ->" + foregroundTaskAppName);
    }


    /**
     * app运行在前台
     */
    public static boolean isAppOnForeground(Context mContext) {
        ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfos = mActivityManager.getRunningTasks(1);
        // True only when the most recent task's top activity belongs to this package; an empty
        // task list gives false.
        if (taskInfos.size() > 0 && TextUtils.equals(mContext.getPackageName(), taskInfos.get(0)
                .topActivity.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * Finds the process named after this package and reports background when its importance is
     * anything other than IMPORTANCE_FOREGROUND. If no such process is listed, the list is null,
     * or a call throws, the result stays false.
     */
    public static boolean isBackground(Context context) {
        boolean isInBackground = false;
        try {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
            if (runningProcesses != null) {
                for (RunningAppProcessInfo processInfo : runningProcesses) {
                    if (processInfo.processName.equals(context.getPackageName())) {
                        DebugLog.i(context.getPackageName(), "此appimportace =" + processInfo.importance + ",context.getClass().getName()=" + context.getClass().getName());
                        if (processInfo.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            DebugLog.i(context.getPackageName(), "处于后台" + processInfo.processName);
                            isInBackground = true;
                        } else {
                            DebugLog.i(context.getPackageName(), "处于前台" + processInfo.processName);
                            isInBackground = false;
                        }
                        break;
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return isInBackground;
    }

}
