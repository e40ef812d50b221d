/*
 * Polls the expert notice endpoint and turns each new notice into a system notification.
 * initAlarmTask registers this singleton on the event bus and starts PollWorker task 24 with value
 * 30; stopAlarmTask reverses both with the same id. doHttp sends a GET carrying the user token and
 * lastTimestamp. The reply comes back as an ET_BranchNotice handled on the main thread, which
 * saves the server's timestamp, sets the unread flag, shows notifications and posts a
 * TASKID_UPDATE_NOTICE event. lastTimestamp links the two sides, since each request sends the
 * value the previous reply stored.
 */
package com.android.medicineCommon.message.expert;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.library_structrue.R;
import com.android.medicineCommon.bean.message.store.BN_MessageNew;
import com.android.medicineCommon.bean.message.store.BN_NoticeBody;
import com.android.medicineCommon.bean.message.store.ET_BranchNotice;
import com.android.medicineCommon.bean.message.store.httpparams.HM_OrderMsg;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.message.PollWorker;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_ReadAssertFile;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.event.EventBus;

public class MessageBoxListExpertHandler {
    /**
     * Created once by getInstance; the Context passed on the first call is the one kept for every
     * later call.
     */
    private static MessageBoxListExpertHandler instance;
    private Context context;

    /**
     * Empty means doHttp has not yet resolved a timestamp; every poll reply overwrites it with the
     * server's value.
     */
    private String lastTimestamp = "";
    private String token;

    private Utils_SharedPreferences sharedPreferences;

    private MessageBoxListExpertHandler(Context context) {
        this.context = context;
        sharedPreferences = new Utils_SharedPreferences(context);
    }

    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public static MessageBoxListExpertHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (MessageBoxListExpertHandler.class) {
                if (instance == null) {
                    instance = new MessageBoxListExpertHandler(context);
                }
            }
        }
        return instance;
    }

    public void initAlarmTask() {
        // Registering before polling starts lets this object receive the very first reply.
        EventType.registerEventBus(this);
        PollWorker.getInstance(context).startPollTask(24, 30);
    }

    public void stopAlarmTask() {
        EventType.unRegisterEventBus(this);
        PollWorker.getInstance(context).stopPollTask(24);
    }

    /**
     * 服务器返回通知信息
     */
    public void onEventMainThread(ET_BranchNotice result) {
        // The bus also delivers the TASKID_UPDATE_NOTICE event this method posts itself, whose
        // response is null, so only poll replies get past this check.
        if (result.taskId == ET_BranchNotice.TASKID_POLL_NOTICE ) {
            BN_NoticeBody qzMsgBody = (BN_NoticeBody) result.httpResponse;
            lastTimestamp = "" + qzMsgBody.getLastTimestamp();
            // Persisted under the same key MessageBoxListHandler uses, so after a restart doHttp
            // resumes from the last server timestamp.
            sharedPreferences.put("msg_box_list_timestamp", lastTimestamp);
            // An empty list still updates the timestamp but sets no unread flag, shows no
            // notification and posts no update event.
            if (qzMsgBody.getMessages().size() > 0) {
                sharedPreferences.put("msg_box_unread", true);
                SharedPreferences sp = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE);
                String salerFlag = sp.getString("salerFlag","");
                Intent intent ;
                for (BN_MessageNew msgInfo : qzMsgBody.getMessages()) {
                    // Read per message: while msg_box_list is true, notifications are suppressed,
                    // but the unread flag and the update event still happen.
                    boolean in_msg_box = sharedPreferences.getBoolean("msg_box_list", false);
                    if (!in_msg_box) {
                        try {
                            // The activity class comes from an asset key, and any failure to load
                            // it is caught per message, so the remaining messages are still tried.
                            String value = Utils_ReadAssertFile.getValue(context, "store_quanzi_main");
                            Class<?> clazz = null;
                            clazz = Class.forName(value);
                            if (!TextUtils.isEmpty(value)) {
                                Bundle b = new Bundle();
                                // The extras tell the opened screen it came from a notification
                                // and which object id and type to show.
                                b.putBoolean("msg_box_noti", true);
                                b.putString("noti_id", msgInfo.getObjId());
                                b.putInt("noti_type", msgInfo.getObjType());
                                intent = new Intent(context, clazz);
                                intent.putExtras(b);
                                Utils_Notification.getInstance(context).showNotification
                                        (Utils_Notification.tag_msg_box_list, context.getString(R.string.app_name),msgInfo.getContent() , intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Posted once per non-empty reply, after the loop, so listeners refresh a single
                // time.
                EventBus.getDefault().post(new ET_BranchNotice(ET_BranchNotice.TASKID_UPDATE_NOTICE, null));
            }
        }
    }

    /**
     * 服务器返回错误
     */
    public void onEventMainThread(ET_HttpError error) {
        if (error.taskId == ET_BranchNotice.TASKID_POLL_NOTICE) {
        }
    }

    /**
     * 初始化参数并轮询通知
     */
    public void doHttp() {
        // The token is re-read on every poll, so once S_USER_TOKEN is empty requests stop while
        // the poll task keeps running.
        token = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString("S_USER_TOKEN", "");
        // Fallback order: the in-memory value, then the persisted msg_box_list_timestamp, then the
        // current time in milliseconds. On a first run with nothing stored, the current time is
        // sent.
        if (TextUtils.isEmpty(lastTimestamp)) {
            lastTimestamp = sharedPreferences.getString("msg_box_list_timestamp", "");
        }
        if (TextUtils.isEmpty(lastTimestamp)) {
            lastTimestamp = "" + System.currentTimeMillis();
        }
        if (!TextUtils.isEmpty(token)) {
            HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/notice/expert/poll");
            httpTaskParams.httpParams = new HM_OrderMsg(token, lastTimestamp);
            // The response event carries TASKID_POLL_NOTICE, the id onEventMainThread checks for,
            // and an empty BN_NoticeBody to be filled.
            httpTaskParams.etHttpResponse = new ET_BranchNotice(ET_BranchNotice.TASKID_POLL_NOTICE, new BN_NoticeBody());
            HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
        }
    }
}
