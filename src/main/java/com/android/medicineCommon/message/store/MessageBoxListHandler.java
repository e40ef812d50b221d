/*
 * Polls the branch notice endpoint and turns each new notice into a system notification.
 * initAlarmTask registers this singleton on the event bus and starts PollWorker task 16 with value
 * 300; stopAlarmTask must use the same id. doHttp sends the token and lastTimestamp. The
 * ET_BranchNotice reply, handled on the main thread, stores the returned timestamp, flags unread
 * notices, shows notifications that open the class named by the question_fragment_fullname asset
 * key and posts a TASKID_UPDATE_NOTICE event. The flow matches MessageBoxListExpertHandler apart
 * from the endpoint, task id, value and target class.
 */
package com.android.medicineCommon.message.store;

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

public class MessageBoxListHandler {
    /**
     * Created once by getInstance; later calls return it and ignore their context.
     */
    private static MessageBoxListHandler instance;
    private Context context;

    /**
     * Shared between doHttp, which sends it, and the reply handler, which replaces it with the
     * server's lastTimestamp.
     */
    private String lastTimestamp = "";
    private String token;

    /**
     * The msg_box_list_timestamp key written here is the same one the expert handler writes.
     */
    private Utils_SharedPreferences sharedPreferences;

    private MessageBoxListHandler(Context context) {
        this.context = context;
        sharedPreferences = new Utils_SharedPreferences(context);
    }

    public static MessageBoxListHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (MessageBoxListHandler.class) {
                if (instance == null) {
                    instance = new MessageBoxListHandler(context);
                }
            }
        }
        return instance;
    }

    public void initAlarmTask() {
        // Registering comes first so the first poll reply reaches onEventMainThread.
        EventType.registerEventBus(this);
        PollWorker.getInstance(context).startPollTask(16, 300);
    }

    public void stopAlarmTask() {
        EventType.unRegisterEventBus(this);
        PollWorker.getInstance(context).stopPollTask(16);
    }

    /**
     * 服务器返回通知信息
     */
    public void onEventMainThread(ET_BranchNotice result) {
        // Filters out the TASKID_UPDATE_NOTICE event this method posts, whose httpResponse is
        // null.
        if (result.taskId == ET_BranchNotice.TASKID_POLL_NOTICE ) {
            BN_NoticeBody qzMsgBody = (BN_NoticeBody) result.httpResponse;
            lastTimestamp = "" + qzMsgBody.getLastTimestamp();
            // Persisting the timestamp lets a new process continue from it instead of from the
            // current time.
            sharedPreferences.put("msg_box_list_timestamp", lastTimestamp);
            // With zero messages, only the timestamp is updated.
            if (qzMsgBody.getMessages().size() > 0) {
                sharedPreferences.put("msg_box_unread", true);
                SharedPreferences sp = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE);
                boolean salerFlag = sp.getBoolean("salerFlag",false);
                Intent intent ;
                for (BN_MessageNew msgInfo : qzMsgBody.getMessages()) {
                    // Checked for every message: a true msg_box_list value skips notifications but
                    // keeps the unread flag and the update event.
                    boolean in_msg_box = sharedPreferences.getBoolean("msg_box_list", false);
                    if (!in_msg_box) {
                        try {
                            // A failure to resolve or load the class is caught inside the loop, so
                            // one bad message doesn't stop the others.
                            String value = Utils_ReadAssertFile.getValue(context, "question_fragment_fullname");
                            Class<?> clazz = null;
                            clazz = Class.forName(value);
                            if (!TextUtils.isEmpty(value)) {
                                Bundle b = new Bundle();
                                // The msg_box_noti flag and the noti_id and noti_type extras let
                                // the opened screen select the notice.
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
                // One update event per non-empty reply, after all notifications.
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
        // The token is re-read every poll; an empty token means no request is sent.
        token = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString("S_USER_TOKEN", "");
        // Fallback order: memory, then stored preferences, then System.currentTimeMillis, e.g. a
        // first install sends the current time.
        if (TextUtils.isEmpty(lastTimestamp)) {
            lastTimestamp = sharedPreferences.getString("msg_box_list_timestamp", "");
        }
        if (TextUtils.isEmpty(lastTimestamp)) {
            lastTimestamp = "" + System.currentTimeMillis();
        }
        if (!TextUtils.isEmpty(token)) {
            HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/notice/branch/poll");
            httpTaskParams.httpParams = new HM_OrderMsg(token, lastTimestamp);
            // TASKID_POLL_NOTICE here is what routes the reply into onEventMainThread's processing
            // branch.
            httpTaskParams.etHttpResponse = new ET_BranchNotice(ET_BranchNotice.TASKID_POLL_NOTICE, new BN_NoticeBody());
            HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
        }
    }
}
