/*
 * Keeps the store's point-to-point consultation sessions in step with the server and the local
 * database. The constructor subscribes the singleton to EventBus. doHttp requests an incremental
 * poll tagged "increase", and getAllData requests a full list tagged "all". Both replies arrive as
 * BN_StoreMsgP2P events in onEventMainThread, which moves the work to a background task. There it
 * merges the sessions with those stored through SendToMeMsgManager, shows notifications for unread
 * sessions back on the main thread through a Handler, and posts the resulting BN_StoreMsgP2PBody
 * for listeners. passprotId is set by each request and read by the reply handler.
 */
package com.android.medicineCommon.message.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.android.devHttpUtil.HttpUtils;
import com.android.devModel.library_structrue.R;
import com.android.medicineCommon.bean.message.store.BN_StoreMsgP2P;
import com.android.medicineCommon.bean.message.store.BN_StoreMsgP2PBody;
import com.android.medicineCommon.bean.message.store.httpparams.HM_MsgP2P;
import com.android.medicineCommon.bean.message.store.httpparams.HM_MsgP2PPoll;
import com.android.medicineCommon.bean.umengPush.BN_PushMsgType;
import com.android.medicineCommon.db.consultationPointToMe.BN_SendToMeMsgBodyData;
import com.android.medicineCommon.db.consultationPointToMe.SendToMeMsgManager;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.message.PollWorker;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_ReadAssertFile;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_Chat;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageP2PHandler {
    /**
     * POLL and GET_ALL are paths appended to FinalDataBase.BASE_URL_NEW_H5.
     */
    public static final String POLL = "h5/mim/branch/session/poll";
    public static final String GET_ALL = "h5/mim/branch/session/all";
    public static final String TYPE = "poll";
    private Context context;

    private String systemTimestamp = "";
    private static MessageP2PHandler instance;
    /**
     * Set by doHttp and getAllData and used as the database owner key when replies are saved or
     * queried, so a reply is stored under the passport id read by the latest request.
     */
    private String passprotId;
    private String token;
    /**
     * Overwritten for each unread session in the poll branch; the notification runnable reads its
     * own captured copy.
     */
    private Intent intent = new Intent();

    private Utils_SharedPreferences sharedPreferences;

    private MessageP2PHandler(Context context) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Subscribed in the constructor, not in initAlarmTask, so replies are handled from the
        // first getInstance call on; stopAlarmTask only stops polling.
        EventBus.getDefault().register(this);
        this.context = context;
        sharedPreferences = new Utils_SharedPreferences(context);
    }

    public static MessageP2PHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (MessageP2PHandler.class) {
                if (instance == null) {
                    instance = new MessageP2PHandler(context);
                }
            }
        }
        return instance;
    }

    public void initAlarmTask() {
        // Task id 10 must match the id passed to stopPollTask.
        PollWorker.getInstance(context).startPollTask(10, 300);
    }

    public void stopAlarmTask() {
        PollWorker.getInstance(context).stopPollTask(10);
    }

    public void doHttp() {
        passprotId = context.getSharedPreferences("qzspInfo",
                Context.MODE_PRIVATE).getString("S_USER_PASSPORTID",
                "");
        token = context.getSharedPreferences("qzspInfo",
                Context.MODE_PRIVATE).getString("S_USER_TOKEN",
                "");
        // Without a token no poll is sent; getAllData sends its request without this check.
        if (!TextUtils.isEmpty(token)) {
            HttpFactory
                    .getInstance()
                    .getHttpInfc()
                    .doHttpTask(
                            null,
                            FinalDataBase.BASE_URL_NEW_H5 + POLL,
                            new HM_MsgP2PPoll(token),
                            new BN_StoreMsgP2P("increase"), true, HttpType.GET);
        }
    }

    public void getAllData(){
        passprotId = context.getSharedPreferences("qzspInfo",
                Context.MODE_PRIVATE).getString("S_USER_PASSPORTID",
                "");
        token = context.getSharedPreferences("qzspInfo",
                Context.MODE_PRIVATE).getString("S_USER_TOKEN",
                "");
        HM_MsgP2P httpMpdel = new HM_MsgP2P(
                1, 15);
        // The "all" tag selects the full-reload branch in onEventMainThread.
        BN_StoreMsgP2P model = new BN_StoreMsgP2P("all");
        HttpFactory
                .getInstance()
                .getHttpInfc()
                .doHttpTask(null,
                        FinalDataBase.BASE_URL_NEW_H5 + GET_ALL, httpMpdel, model, true, HttpType.GET);
    }

    /**
     * 服务器返回会话信息
     */
    public void onEventMainThread(final BN_StoreMsgP2P storeMsgP2P) {
        try {
            final  BN_StoreMsgP2PBody body = storeMsgP2P.getBody();
            // A null body is treated as no server data: the sessions stored for the current
            // passport id are posted with apiStatus 0, so the list still fills.
            if (body == null) {
                BN_StoreMsgP2PBody noDatabody = new BN_StoreMsgP2PBody();
                noDatabody.setApiStatus(0);
                noDatabody.setSessions(SendToMeMsgManager
                        .getInstance()
                        .queryP2PConsultByPassportId(
                                context,
                                passprotId));
                EventBus.getDefault().post(noDatabody);
            }else {
                // A non-zero result code posts the body unchanged, without touching the database.
                if (storeMsgP2P.getResultCode() != 0) {
                    EventBus.getDefault().post(body);
                    return;
                }
                final List<BN_SendToMeMsgBodyData> sendToMeMsgBodyDatas = body
                        .getSessions();
                // Created here on the main thread, so runnables posted to it from the background
                // task run on the main thread.
                final Handler handler = new Handler();
                HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
                    @Override
                    public void run() {
                        /*=====================获取所有时执行 start=====================*/
                        if (storeMsgP2P.getEventType().equals("all")) {
                            if (sendToMeMsgBodyDatas != null) {
                                // The full list is saved first, then each session's isSent value
                                // is read back from the database into the server bean, so the
                                // posted list shows the stored sent state.
                                SendToMeMsgManager.getInstance().saveP2PConsult(context, sendToMeMsgBodyDatas, passprotId, false);
                                for (BN_SendToMeMsgBodyData bean : sendToMeMsgBodyDatas) {
                                    List<BN_SendToMeMsgBodyData> consultList =
                                            SendToMeMsgManager.getInstance().queryP2PConsultBySessionId(context, passprotId, bean.getSessionId());
                                    if (consultList.size() > 0) {
                                        bean.setIsSent(consultList.get(0).getIsSent());
                                    }
                                }
                                body.setSessions(sendToMeMsgBodyDatas);
                                EventBus.getDefault().post(body);
                            } else {
                                // With no sessions from the server, the stored ones are posted
                                // instead.
                                List<BN_SendToMeMsgBodyData> datas = SendToMeMsgManager.getInstance().queryP2PConsultByPassportId(context, passprotId);
                                body.setSessions(datas);
                                EventBus.getDefault().post(body);
                            }
                        } else {
                            /*=====================轮询时执行 start=====================*/
                            List<BN_SendToMeMsgBodyData> consultsTamp;
                            List<BN_SendToMeMsgBodyData> dbConsults;
                            long chatId = 0;
                            int tabVal = 0;
                            try {
                                // The id of the session open in chat and the current consult tab
                                // both default to -1 when unset; if reading fails they stay 0.
                                chatId = sharedPreferences.getLong("chating_consultId", -1L);
                                tabVal = sharedPreferences.getInt("consultTab", -1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A null or empty poll result does nothing: no notification, no save
                            // and no event.
                            if (sendToMeMsgBodyDatas != null && sendToMeMsgBodyDatas.size() > 0) {
                                // Notifications are raised only when the consult tab isn't 0 or
                                // the app is in the background; e.g. on tab 0 in the foreground
                                // none are shown.
                                if (tabVal != 0 || Utils_Notification.isBackground(context)) {
                                    BN_SendToMeMsgBodyData newBean;
                                    for (int j = 0, lenJ = sendToMeMsgBodyDatas.size(); j < lenJ; j++) {
                                        newBean = sendToMeMsgBodyDatas.get(j);
                                        // The session currently open in chat never gets a
                                        // notification.
                                        if (chatId != newBean.getSessionId()) {
                                            try {
                                                if (newBean.getUnread()) {
                                                    String value = Utils_ReadAssertFile.getValue(context, "question_fragment_fullname");
                                                    String imFragmentP2pfullname = Utils_ReadAssertFile.getValue(context, "im_fragment_p2pfullname");
                                                    if (!TextUtils.isEmpty(value)) {
                                                        Bundle b = new Bundle();
                                                        b.putString("consultTitle", newBean.getCustomerIndex());
                                                        b.putLong("sessionId", newBean.getSessionId());
                                                        b.putInt("type", BN_PushMsgType.PushMsgStatus.P2P.getValue());
                                                        // When an activity is alive, the notification opens
                                                        // the chat screen through AC_Chat; otherwise it
                                                        // launches the class named by
                                                        // question_fragment_fullname with the same extras.
                                                        if (ActivityMgr.getInstance().size() > 0) {
                                                            intent = AC_Chat.createIntent(context, imFragmentP2pfullname, newBean.getCustomerIndex(),
                                                                    b, AC_Chat.class);
                                                        } else {
                                                            intent = new Intent(context, Class.forName(value));
                                                            intent.putExtras(b);
                                                        }
                                                        // toPage is added to the bundle after it was first
                                                        // attached, so the second putExtras is what carries
                                                        // it; every notification intent gets the same fixed
                                                        // action.
                                                        b.putString("toPage","P2P");
                                                        intent.putExtras(b);
                                                        intent.setAction("_#QZSP#_");
                                                        // The intent is captured here so each runnable
                                                        // shows the notification for its own session.
                                                        final Intent notifyIntent = intent;
                                                        handler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                String notificationContent = context.getString(R.string.new_nitification_content_msgp2p_store);
                                                                Utils_Notification.getInstance(context).showNotification
                                                                        (Utils_Notification.tag_question, context.getString(R.string.app_name), notificationContent, notifyIntent);
                                                            }
                                                        });
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                                    /*保存数据*/
                                consultsTamp = new ArrayList<>();
                                // Merge step: every stored session is compared with every polled
                                // one by session id, giving dbConsults × polled comparisons.
                                dbConsults = SendToMeMsgManager.getInstance()
                                        .queryP2PConsultByPassportId(context, passprotId);
                                BN_SendToMeMsgBodyData dbBean;
                                BN_SendToMeMsgBodyData newBean;
                                for (int i = 0, len = dbConsults.size(); i < len; i++) {
                                    for (int j = 0, lenJ = sendToMeMsgBodyDatas.size(); j < lenJ; j++) {
                                        dbBean = dbConsults.get(i);
                                        newBean = sendToMeMsgBodyDatas.get(j);
                                        // Compared through longValue because getSessionId returns
                                        // a boxed Long, and == on two Long objects compares
                                        // references.
                                        if (dbBean.getSessionId().longValue() == newBean.getSessionId().longValue()) {
                                            //如果会话ID相同，则更新数据
                                            if (!TextUtils.isEmpty(newBean.getCustomerIndex())) {
                                                dbBean.setCustomerIndex(newBean.getCustomerIndex());
                                            }
                                            if (!TextUtils.isEmpty(newBean.getCustomerAvatarUrl())) {
                                                dbBean.setCustomerAvatarUrl(newBean.getCustomerAvatarUrl());
                                            }
                                            if (!TextUtils.isEmpty(newBean.getSessionLatestContent())) {
                                                dbBean.setSessionLatestContent(newBean.getSessionLatestContent());
                                            }
                                            if (!TextUtils.isEmpty(newBean.getSessionFormatShowTime())) {
                                                dbBean.setSessionFormatShowTime(newBean.getSessionFormatShowTime());
                                            }
                                            if (newBean.getSessionTime() != null) {
                                                dbBean.setSessionTime(newBean.getSessionTime());
                                            }
                                            // unread is copied unconditionally, so a poll
                                            // reporting a session as read clears the stored flag.
                                            dbBean.setUnread(newBean.getUnread());
                                            // Matched polled beans are collected so they can be
                                            // dropped from the polled list below.
                                            consultsTamp.add(newBean);
                                        }
                                    }
                                }
                                // This leaves only sessions not yet stored; e.g. 3 polled with 2
                                // matches leaves 1 to append to the stored list.
                                sendToMeMsgBodyDatas.removeAll(consultsTamp);
                                if (sendToMeMsgBodyDatas.size() > 0) {
                                    dbConsults.addAll(sendToMeMsgBodyDatas);
                                }
                                // The merged list, stored sessions plus new ones, is saved before
                                // sorting.
                                SendToMeMsgManager
                                        .getInstance()
                                        .saveP2PConsult(context, dbConsults, passprotId, true);
                                // Sorts newest first: compare passes the second argument's time
                                // first, e.g. session times 5 and 9 come out as 9 then 5.
                                Collections.sort(dbConsults, new Comparator<BN_SendToMeMsgBodyData>() {
                                    @Override
                                    public int compare(BN_SendToMeMsgBodyData bn_sendToMeMsgBodyData, BN_SendToMeMsgBodyData t1) {
                                        return Long.compare(t1.getSessionTime(), bn_sendToMeMsgBodyData.getSessionTime());
                                    }
                                });
                                // Listeners receive the full merged session list, not only the
                                // polled increment.
                                body.setSessions(dbConsults);
                                EventBus.getDefault().post(body);
                            }
                        }
                        /*=====================轮询时执行 end=========================*/
                    }
                });
            }


        } catch (Exception e) {
            // Any exception raised on the main thread before the background task starts is only
            // logged, and no event is posted.
            e.printStackTrace();
        }
    }

}
