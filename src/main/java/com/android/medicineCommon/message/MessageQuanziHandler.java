/*
 * Polls for unread circle messages on PollWorker task 15 and turns them into preference flags and
 * system notifications. doHttp sends the token and lastTimestamp to team/queryUnReadMessage,
 * tagging the reply with TASKID_GET_NEW so that it comes back to this handler as an ET_QuanziMsg
 * event. For each message, the handler stores the new cursor and the latest message, raises a
 * per-class unread flag unless that class's tab is open, shows a notification that opens either
 * the main circle screen or the expert auth screen, and records whether the circle is silenced.
 * Errors for the same task arrive as ET_HttpError and are shown as toasts.
 */
package com.android.medicineCommon.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.application.MApplication;
import com.android.devModel.HM_HttpTask;
import com.android.devModel.library_structrue.R;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.bean.TokenLossEventType;
import com.android.medicineCommon.bean.message.httpParams.HM_MsgQuanzi;
import com.android.medicineCommon.bean.quanzi.BN_QZMsgBody;
import com.android.medicineCommon.bean.quanzi.BN_QZMsgInfo;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsg;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsgHandle;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_ReadAssertFile;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

//圈子轮询owner
public class MessageQuanziHandler {

    /**
     * Default preference store for the quanzi_msg_* keys and circle_silenced; the token, by
     * contrast, is read from the "qzspInfo" file in doHttp.
     */
    private Utils_SharedPreferences sharedPreferences;

    private Context context;
    /**
     * Empty means the cursor is not loaded yet; doHttp fills it from preferences, or else from the
     * current time.
     */
    private String lastTimestamp = "";
    private static MessageQuanziHandler instance = null;
    private String token;


    /**
     * Unregistering before registering means register is never called twice on this object.
     */
    private MessageQuanziHandler(Context context) {

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
        this.context = context;
        sharedPreferences = new Utils_SharedPreferences(context);
    }

    /**
     * Only the first call constructs the handler, so its context is the one kept.
     */
    public static MessageQuanziHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (MessageQuanziHandler.class) {
                if (instance == null) {
                    instance = new MessageQuanziHandler(context);
                }
            }
        }
        return instance;
    }




    public void initAlarmTask() {

        // Task id 15 with interval 30; stopAlarmTask cancels the same id.
        PollWorker.getInstance(context).startPollTask(15, 30);
    }

    public void stopAlarmTask() {

        PollWorker.getInstance(context).stopPollTask(15);
    }

    public void onEventMainThread(ET_QuanziMsg result) {

        if (result.taskId == ET_QuanziMsg.TASKID_GET_NEW) {
            BN_QZMsgBody qzMsgBody = (BN_QZMsgBody) result.httpResponse;
            // The cursor is saved before the size check, so it advances even when the reply holds
            // no messages.
            lastTimestamp = qzMsgBody.getLastTimestamp();
            sharedPreferences.put("quanzi_msg_timestamp", lastTimestamp);
            if (qzMsgBody.getMsglist().size() > 0) {

                // Class of the tab currently open; the default -1 matches no class, so every class
                // flag gets set.
                int tabValue = sharedPreferences.getInt("quanzi_msg_tab", -1);
                {
                    for (BN_QZMsgInfo msgInfo : qzMsgBody.getMsglist()) {
                        // Overwritten on each pass, so after the loop it holds the last message of
                        // the batch.
                        sharedPreferences.put("quanzi_msg_lasted", new Gson().toJson(msgInfo));

                        // Classes 1, 2, 3 and 99 each map to their own flag key, and the flag is
                        // skipped when that class's tab is open; any other class sets no flag.
                        switch (msgInfo.getMsgClass()) {
                            case 1://评论
                                if (tabValue != 1) {
                                    sharedPreferences.put("quanzi_msg_comment", true);
                                }
                                break;
                            case 2://赞
                                if (tabValue != 2) {
                                    sharedPreferences.put("quanzi_msg_zan", true);
                                }
                                break;
                            case 3://@
                                if (tabValue != 3) {
                                    sharedPreferences.put("quanzi_msg_mention", true);
                                }
                                break;
                            case 99://系统消息
                                if (tabValue != 99) {
                                    sharedPreferences.put("quanzi_msg_system", true);
                                }
                                break;
                            default:
                                break;
                        }
                        // Example: with tab 1 open, a class-1 message notifies only if the app is
                        // in the background and the title is non-empty, while a class-2 message
                        // always notifies.
                        if (tabValue != msgInfo.getMsgClass() || (Utils_Notification.isBackground(context) && !TextUtils.isEmpty(msgInfo.getMsgTitle()))) {
                            try {
                                String imFgFullName = Utils_ReadAssertFile.getValue(context, "store_quanzi_main");
                                // When app_type is 0, the target is the main activity named in the
                                // assets instead of the circle screen.
                                if (MApplication.app_type == 0) {
                                    imFgFullName = Utils_ReadAssertFile.getValue(context, "app_main_activity");
                                }
                                // Message types 21 and 4 go to the expert auth screen, unless
                                // their class is 2, in which case no notification is shown.
                                if (msgInfo.getMsgType() != 21 && msgInfo.getMsgType() != 4) {
                                    // Class.forName runs before the emptiness check, so an empty
                                    // or unknown name throws and falls to the catch below, which
                                    // skips the notification.
                                    Class<?> clazz = Class.forName(imFgFullName);
                                    if (!TextUtils.isEmpty(imFgFullName)) {
                                        Bundle b = new Bundle();
                                        // Passes the message's class as tab_value so the opened
                                        // screen can pick the matching tab.
                                        b.putInt("tab_value", msgInfo.getMsgClass());
                                        b.putBoolean("quanzi_msg", true);
                                        Intent intent = new Intent(context, clazz);
                                        intent.putExtras(b);
                                        Utils_Notification.getInstance(context).showNotification(Utils_Notification.tag_quanzi, context.getString(R.string.app_name), msgInfo.getMsgTitle(), intent);
                                    }
                                } else {
                                    //认证的消息
                                    if (msgInfo.getMsgClass() != 2) {
                                        String expertauth = Utils_ReadAssertFile.getValue(context, "store_expert_auth");
                                        Class<?> clazz = Class.forName(expertauth);
                                        if (!TextUtils.isEmpty(expertauth)) {
                                            Bundle b = new Bundle();
                                            b.putBoolean("quanzi_auth", true);
                                            Intent intent = new Intent(context, clazz);
                                            intent.putExtras(b);
                                            Utils_Notification.getInstance(context).showNotification(Utils_Notification.tag_quanzi, context.getString(R.string.app_name), msgInfo.getMsgTitle(), intent);
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        //禁/解圈子
                        if (msgInfo.getMsgType() == 16 || msgInfo.getMsgType() == 18) {
                            sharedPreferences.put("circle_silenced", true);
                        } else if (msgInfo.getMsgType() == 17 || msgInfo.getMsgType() == 19) {
                            sharedPreferences.put("circle_silenced", false);
                        }
                    }
                    // Posted once per non-empty batch, after every message has been handled.
                    EventBus.getDefault().post(new ET_QuanziMsgHandle(ET_QuanziMsgHandle.TASKID_MSG_UPDATE, null));//去我的页更新消息

                    EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_RCV_NR_MESSAGE));//标记首页有消息来了，黄点

                }
            }
        }
    }

    public void onEventMainThread(ET_HttpError error) {

        // Only errors for this handler's task are shown; code 1001003 is also forwarded as a
        // TokenLossEventType.
        if (error.taskId == ET_QuanziMsg.TASKID_GET_NEW) {
            ToastUtil.toast(context, error.errorDescription);
            if (error.errorCode == 1001003) {
                EventBus.getDefault().post(new TokenLossEventType(1001003));
            }
        }

    }

    /**
     * The cursor is resolved even when there is no token, but a request is sent only when a token
     * exists.
     */
    public void doHttp() {
        token = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString("S_USER_TOKEN", "");

        //请求轮询
        //初次进入获取时间戳
        if (TextUtils.isEmpty(lastTimestamp)) {
            lastTimestamp = sharedPreferences.getString("quanzi_msg_timestamp", "");
        }
        //仍无时间戳则使用当前时间
        if (TextUtils.isEmpty(lastTimestamp)) {
            lastTimestamp = "" + System.currentTimeMillis();
        }
        if (!TextUtils.isEmpty(token)) {
            HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW + "team/queryUnReadMessage");
            httpTaskParams.httpParams = new HM_MsgQuanzi(token, lastTimestamp);
            httpTaskParams.etHttpResponse = new ET_QuanziMsg(ET_QuanziMsg.TASKID_GET_NEW, new BN_QZMsgBody());
            HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
        }
    }
}
