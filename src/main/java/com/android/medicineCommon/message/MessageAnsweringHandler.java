/*
 * Keeps a store-side pharmacist's consultation list in step with the server, using one
 * process-wide instance that subscribes to EventBus when it is created. getAllData asks for the
 * full list. doHttp, driven by the poll task that initAlarmTask starts, asks for changes since
 * systemTimestamp for the consultations still open. Server results arrive as BN_MsgAnswering
 * events in onEventMainThread. It merges them into ConsultationManager's local store off the main
 * thread and reposts the body for the screens. For incremental results it also raises
 * notifications and moves systemTimestamp forward, so the next doHttp call only asks for newer
 * changes.
 */
package com.android.medicineCommon.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.android.devHttpUtil.HttpUtils;
import com.android.devModel.library_structrue.R;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.bean.message.BN_MsgAnswering;
import com.android.medicineCommon.bean.message.BN_MsgWaitAnswerBody;
import com.android.medicineCommon.bean.message.httpParams.HM_MsgWaitAnswer;
import com.android.medicineCommon.bean.message.httpParams.HM_MsgWaitAnswerPoll;
import com.android.medicineCommon.bean.umengPush.BN_PushMsgType;
import com.android.medicineCommon.db.consultation.BN_MsgWaitAnswerBodyData;
import com.android.medicineCommon.db.consultation.ConsultationManager;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_ReadAssertFile;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_Chat;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;

/**
 * @todo 消息处理类,专门针对于咨询
 */
public class MessageAnsweringHandler {

    /**
     * Relative path of the full-list request that getAllData sends, appended to
     * FinalDataBase.baseUrl_new.
     */
    public static final String store_api = "consult/consulting";
    /**
     * Relative path of the incremental request that doHttp sends.
     */
    public static final String store_api_new_detail_poll = "consult/phar/newDetail";
    public static final String user_api = "";
    private Context context;
    /**
     * Server timestamp from the last incremental result that had a body; doHttp sends it so the
     * server returns only newer changes. It starts at "0", so the first poll asks from zero.
     */
    private String systemTimestamp = "0";
    private static MessageAnsweringHandler instance;
    /**
     * Holds the open chat's consult id and the selected tab, which onEventMainThread reads to
     * decide whether to notify.
     */
    private Utils_SharedPreferences sharedPreferences;
    private String passprotId;
    private String token;
    /**
     * Event type set on a reposted body when the poll reported unread messages, so subscribers can
     * tell poll updates from other data.
     */
    public static final String TYPE="poll";

    /**
     * Unregistering first means EventBus never holds this object twice, since it refuses to
     * register a subscriber that is already registered.
     */
    private MessageAnsweringHandler(Context context) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
        this.context = context;
        sharedPreferences = new Utils_SharedPreferences(context);

    }

    /**
     * Double-checked creation under the class lock builds at most one instance. Only the context
     * from the first call is kept; contexts passed later are ignored.
     */
    public static MessageAnsweringHandler getInstance(final Context context) {
        if (null == instance) {
            synchronized (MessageAnsweringHandler.class) {
                if (null == instance) {
                    instance = new MessageAnsweringHandler(context);
                }
            }
        }
        return instance;
    }

    /**
     * @todo 启动消息回复的定时器
     */
    public void initAlarmTask() {
        // Starts poll task 4; stopAlarmTask stops the same id, so both numbers must change
        // together.
        PollWorker.getInstance(context).startPollTask(4, 10);
    }

    /**
     * @todo 停止消息回复定时器
     */
    public void stopAlarmTask() {
        PollWorker.getInstance(context).stopPollTask(4);
    }

    /**
     * EventBus calls this on the main thread for every posted BN_MsgAnswering, both server results
     * and this class's own "increase" events. The passport id is read again each time so a change
     * of login takes effect at once.
     */
    public void onEventMainThread(final BN_MsgAnswering msgAnswering) {
        passprotId = context.getSharedPreferences("qzspInfo", 0).getString("S_USER_PASSPORTID", "");
        try {
            final BN_MsgWaitAnswerBody body = msgAnswering.getBody();
            // With no body, subscribers still get a body, built from the locally stored
            // consultations and given apiStatus 1.
            if (body == null) {
                BN_MsgWaitAnswerBody noDatabody = new BN_MsgWaitAnswerBody();
                noDatabody.setApiStatus(1);
                noDatabody.setConsults(ConsultationManager.getInstance().queryAnsweringConsultByPassprot(context, passprotId));
                EventBus.getDefault().post(noDatabody);
            } else {
                // A non-zero result code means the request failed; the body is passed on unchanged
                // so the screens can show the error.
                if (msgAnswering.getResultCode() != 0) {
                    //              发送错误广播
                    EventBus.getDefault().post(body);
                } else { //api成功
                    final String customerPassportId = body.getCustomerPassport();
                    final List<BN_MsgWaitAnswerBodyData> msgWaitAnswerBodyDatas = body.getConsults();
                    // Created here on the main thread, so the runnables posted to it later show
                    // notifications on the main thread, while the database work runs on HttpUtils'
                    // background task.
                    final Handler handler=new Handler();
                    HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
                        @Override
                        public void run() {
                            // "all" comes from getAllData; any other event type is treated as poll
                            // data.
                            if (msgAnswering.getEventType().equals("all")) { //第一次拉取全量 or Activity重新展示,处理数据
                                if (msgWaitAnswerBodyDatas != null) {
                                    // The full list is stored with the flag false, whereas the
                                    // poll branch below stores with true.
                                    ConsultationManager.getInstance().saveAnsweringConsult(context, msgWaitAnswerBodyDatas, false, passprotId, customerPassportId);
                                    //判断如果有新发送没回复成功的消息则要合并之
                                    for (BN_MsgWaitAnswerBodyData data : msgWaitAnswerBodyDatas) {
                                        // Each server consult takes the isSent state of the first
                                        // stored row with the same passport and consult id. This
                                        // keeps the local send state, which the server list does
                                        // not hold, and a consult with no stored row keeps its own
                                        // value.
                                        List<BN_MsgWaitAnswerBodyData> consultList = ConsultationManager.getInstance().queryAnsweringConsultByPassprotAndConsultId(context, passprotId, data.getConsultId());
                                        if (consultList.size() > 0) {
                                            data.setIsSent(consultList.get(0).getIsSent());
                                        }
                                    }
                                    body.setConsults(msgWaitAnswerBodyDatas);
                                    EventBus.getDefault().post(body);

                                } else {
                                    // With no consult list from the server, the body is filled
                                    // from the local store so subscribers still get a list.
                                    body.setConsults(ConsultationManager.getInstance().queryAnsweringConsultByPassprot(context, passprotId));
                                    EventBus.getDefault().post(body);
                                }

                            } else { //定时器操作拉取的数据
                                // If reading the preferences throws, chatId stays 0 and tabVal -1,
                                // so notifications are not suppressed for any open chat or tab. A
                                // missing key gives -1 for both.
                                long chatId = 0;
                                int tabVal = -1;
                                try {
                                    chatId = sharedPreferences.getLong("chating_consultId", -1);
                                    tabVal = sharedPreferences.getInt("consultTab",-1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Stores the new timestamp that the next doHttp call sends.
                                systemTimestamp = msgAnswering.getBody().getLastTimestamp();
                                int totalUnreadCount = msgAnswering.getBody().getUnreadCounts();
                                if (msgWaitAnswerBodyDatas != null && msgWaitAnswerBodyDatas.size() > 0) { //有更一次更新的数据
                                    //如果当前页为im则不发notification
                                    if (!(tabVal == 2 && !Utils_Notification.isBackground(context))) {
                                        for (int j = 0, lenJ = msgWaitAnswerBodyDatas.size(); j < lenJ; j++) {
                                            BN_MsgWaitAnswerBodyData newBean = msgWaitAnswerBodyDatas.get(j);
                                            try {
                                                // Each consult is handled in its own try, so a bad
                                                // entry or a class name that cannot be loaded does
                                                // not stop the rest of the loop.
                                                if (newBean.getConsultStatus() == 2 && newBean.getUnreadCounts() > 0) {
                                                    //交流中
                                                    if (newBean.getConsultId() != chatId) {
                                                        // Both class names come from an assets lookup;
                                                        // without the IM name, no chat notification is
                                                        // raised.
                                                        String imFgFullName = Utils_ReadAssertFile.getValue(context, "im_fragment_fullname");
                                                        String mainName = Utils_ReadAssertFile.getValue(context, "question_fragment_fullname");

                                                        if (!TextUtils.isEmpty(imFgFullName)) {
                                                            final Bundle b = new Bundle();
                                                            b.putString("fromPage", "im_from_push_notification");
                                                            b.putLong("consultId", newBean.getConsultId());
                                                            b.putInt("type", newBean.getConsultStatus());
                                                            b.putString("title", newBean.getCustomerIndex());

                                                            final Intent intent;
                                                            // While ActivityMgr tracks any activity, the tap
                                                            // opens the chat screen directly; otherwise it opens
                                                            // the main class with the same extras.
                                                            if (ActivityMgr.getInstance().size() > 0) {
                                                                intent = AC_Chat.createIntent(context, imFgFullName, context.getString(R.string.new_nitification_title_detail), b, AC_Chat.class);
                                                            } else {
                                                                intent = new Intent(context, Class.forName(mainName));
                                                                intent.putExtras(b);
                                                            }
                                                            //getTotalUnreadCount()之前的系统未读总数
                                                            int unReadCount = totalUnreadCount + ConsultationManager.getInstance().getAnsweringConsultUnreadCount(context, passprotId);
                                                            intent.setAction("_#QZSP#_");
                                                            intent.putExtra("unReadCount", unReadCount);
                                                            handler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    final String notificationContent = context.getString(R.string.new_nitification_content_msgnew_store);
                                                                    Utils_Notification.getInstance(context).showNotification(Utils_Notification.tag_im, context.getString(R.string.app_name), notificationContent, intent);
                                                                    EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_RCV_YX_MESSAGE));
                                                                }
                                                            });
                                                        }
                                                    }
                                                } else if (newBean.getConsultStatus() == 4) { //关闭
                                                    // Closed consultations open the screen named
                                                    // "question_fragment_fullname" with the Closed push
                                                    // status and waitmessage=true. Unlike status 2, this
                                                    // does not check unread counts or the open chat.
                                                    String imFgFullName = Utils_ReadAssertFile.getValue(context, "question_fragment_fullname");
                                                    if (!TextUtils.isEmpty(imFgFullName)) {
                                                        Bundle b = new Bundle();
                                                        b.putInt("type", BN_PushMsgType.PushMsgStatus.Closed.getValue());
                                                        b.putBoolean("waitmessage", true);

                                                        Class clazz = Class.forName(imFgFullName);
                                                        final Intent intent = new Intent(context, clazz);
                                                        intent.putExtras(b);
                                                        intent.setAction("_#QZSP#_");
                                                        handler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                final String notificationContent = context.getString(R.string.new_nitification_content_msgclosed_store);
                                                                Utils_Notification.getInstance(context).showNotification(Utils_Notification.tag_question, context.getString(R.string.app_name), notificationContent, intent);
                                                                EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_RCV_YX_MESSAGE));
                                                            }
                                                        });
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    // Stored with the flag true, unlike the "all" branch, and the
                                    // whole local list is then read back. Screens therefore get
                                    // every stored consultation, not only the changed ones.
                                    ConsultationManager.getInstance().saveAnsweringConsult(context, msgWaitAnswerBodyDatas, true, passprotId, customerPassportId);
                                    List<BN_MsgWaitAnswerBodyData> dbConsults = ConsultationManager.getInstance().queryAnsweringConsultByPassprot(context, passprotId);
                                    body.setConsults(dbConsults);
                                    //两个定时器操作出来的数据，取模式和api无关，交流中页面都需要更新，
                                    if (totalUnreadCount > 0) {
                                        body.setEventType(TYPE);
                                    }
                                    EventBus.getDefault().post(body);
                                } else { //如果没有更新的数据，发送event，增长时间戳，以计算增量数据
                                    // This event comes back to onEventMainThread like any other
                                    // BN_MsgAnswering and goes through the same branches.
                                    EventBus.getDefault().post(new BN_MsgAnswering("increase"));
                                }
                            }
                        }
                    });

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @todo 开始点对点轮询网络请求
     */
    public void doHttp() {
        // Both values come from the "qzspInfo" preferences; with an empty token no request is sent
        // and no event is posted.
        passprotId = context.getSharedPreferences("qzspInfo", 0).getString("S_USER_PASSPORTID", "");
        token = context.getSharedPreferences("qzspInfo", 0).getString("S_USER_TOKEN", "");
        if (!TextUtils.isEmpty(token)) {
            boolean needDoHttp = false;
            LinkedList<BN_MsgWaitAnswerBodyData> msgWaitAnswerBodyDatas = new LinkedList<>();
            // Copied into a new list so the loop below works on its own list.
            msgWaitAnswerBodyDatas.addAll(ConsultationManager.getInstance().queryAnsweringConsultByPassprot(context, passprotId));
            //拼装 点与点 consultIds
            StringBuffer buffer = new StringBuffer();
            for (BN_MsgWaitAnswerBodyData wa : msgWaitAnswerBodyDatas) {
                // Only consultations with status 1, 2 or 5 are polled; when none qualify, the
                // "increase" event below is posted instead of a request.
                if (wa.getConsultStatus() == 1 || wa.getConsultStatus() == 2 || wa.getConsultStatus() == 5) {
                    buffer.append(wa.getConsultId()).append("_#QZSP#_");
                    needDoHttp = true;
                }
            }
            if (needDoHttp) {
                // Removes the trailing separator. Worked example: ids 11 and 12 give
                // "11_#QZSP#_12_#QZSP#_" (length 20) and p = 12. delete(12, 19) leaves
                // "11_#QZSP#_12_", then deleteCharAt removes the final "_", giving "11_#QZSP#_12".
                int p = buffer.lastIndexOf("_#QZSP#_");
                buffer = buffer.delete(p, buffer.length() - 1);
                // 最后一个
                buffer = buffer.deleteCharAt(buffer.length() - 1);
                // Sends the token, the last stored timestamp and the joined ids. The model passed
                // in has the "increase" type, which onEventMainThread treats as poll data rather
                // than a full list.
                HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalDataBase.baseUrl_new + store_api_new_detail_poll, new HM_MsgWaitAnswerPoll(token, systemTimestamp, buffer.toString()), new BN_MsgAnswering("increase"), true, HttpType.GET);
            }else{//无网络请求发生，则发送event，增长时间戳，以计算增量数据
                EventBus.getDefault().post(new BN_MsgAnswering("increase"));
            }
        }
    }

    //供外面Activity 调用,初始化进入Activity,或者其它返回
    public void getAllData() {
        // Only the token is sent; there is no timestamp, so the server returns the full list. The
        // "all" model routes the result to the merge branch of onEventMainThread.
        token = context.getSharedPreferences("qzspInfo", 0).getString("S_USER_TOKEN", "");
        HM_MsgWaitAnswer httpMpdel = new HM_MsgWaitAnswer(token);
        BN_MsgAnswering model = new BN_MsgAnswering("all");
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalDataBase.baseUrl_new + store_api, httpMpdel, model, true, HttpType.GET);//查询所有
    }
}
