/*
 * Starts and stops the polling alarm tasks of the message handlers, choosing the handlers by
 * MApplication.app_type. initUmengPush starts tasks only when a non-empty S_USER_TOKEN is stored
 * in the qzspInfo preferences. stopUmengPush stops the handlers for the running app kind, then
 * stops MessageQuanziHandler, EasyChatMsgListHandler and ConsultHandler for every app type.
 * stopMessageDetailAlerm stops only the detail handler.
 */
package com.android.medicineCommon.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.application.MApplication;
import com.android.debugLogUtils.Log2FileUtil;
import com.android.medicineCommon.message.ConsultPharmacistNotiHandler;
import com.android.medicineCommon.message.MessageAnsweringHandler;
import com.android.medicineCommon.message.MessageDetailHandler;
import com.android.medicineCommon.message.MessageOfficialHandler;
import com.android.medicineCommon.message.MessageQuanziHandler;
import com.android.medicineCommon.message.MessageWaitAnswerHandler;
import com.android.medicineCommon.message.easychat.ConsultHandler;
import com.android.medicineCommon.message.easychat.EasyChatMsgListHandler;
import com.android.medicineCommon.message.store.MessageBoxListHandler;
import com.android.medicineCommon.message.store.MessageP2PHandler;
import com.android.medicineCommon.message.user.MessageUserP2PHandler;

public class Utils_UMengPush {
    /**
     * Compared against MApplication.app_type. Only customterApp is tested, so any other value
     * takes the store branch.
     */
    public static final int customterApp = 0;
    public static final int storeApp = 1;
    public static final int expertApp = 2;

    public static void initUmengPush(Context context, int appType, boolean dateFromFuWuQi) {
        SharedPreferences preferences = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE);
        String userInfo = preferences.getString("S_USER_TOKEN", "");
        if (!TextUtils.isEmpty(userInfo)) {  //登录状态下开启自动获取消息
            Log2FileUtil.saveLog2Sdcard("#############################" + " initUmengPush");
            // The customer app starts three handlers; every other app type starts only the message
            // box list handler.
            if (MApplication.app_type == customterApp) {
                MessageUserP2PHandler.getInstance(context).initAlarmTask();
                MessageQuanziHandler.getInstance(context).initAlarmTask();
                EasyChatMsgListHandler.getInstance(context).initAlarmTask();
            } else {
                MessageBoxListHandler.getInstance(context).initAlarmTask();
            }
        }

    }

    public static void stopUmengPush(Context context) {
        if (MApplication.app_type == customterApp) {
            MessageUserP2PHandler.getInstance(context).stopAlarmTask();
            MessageDetailHandler.getInstance(context, 2, 0L).stopAlarmTask();
            MessageDetailHandler.getInstance(context, 8, 0L).stopAlarmTask();
            ConsultPharmacistNotiHandler.getInstance(context).stopAlarmTask();
        } else {
            MessageP2PHandler.getInstance(context).stopAlarmTask();
            MessageWaitAnswerHandler.getInstance(context).stopAlarmTask();
            MessageAnsweringHandler.getInstance(context).stopAlarmTask();
            // Only the lookup with argument 7 is null-checked before its stop; the other lookups
            // here are used directly.
            if (MessageOfficialHandler.getInstance(context, 7) != null)
                MessageOfficialHandler.getInstance(context, 7).stopAlarmTask();
            MessageDetailHandler.getInstance(context, 5, 0L).stopAlarmTask();
            MessageDetailHandler.getInstance(context, 9, 0L).stopAlarmTask();

            MessageBoxListHandler.getInstance(context).stopAlarmTask();

            ConsultHandler.getInstance(context).stopAlarmTask();

        }

        // These stops run after the branch, for every app type.
        MessageQuanziHandler.getInstance(context).stopAlarmTask();


        EasyChatMsgListHandler.getInstance(context).stopAlarmTask();

        ConsultHandler.getInstance(context).stopAlarmTask();

    }

    /**
     * Stops just the detail handler for the current app kind, using the same arguments as
     * stopUmengPush.
     */
    public static void stopMessageDetailAlerm(Context context) {
        if (MApplication.app_type == customterApp) {
            MessageDetailHandler.getInstance(context, 2, 0L).stopAlarmTask();
        } else {
            MessageDetailHandler.getInstance(context, 5, 0L).stopAlarmTask();
        }
    }
}
