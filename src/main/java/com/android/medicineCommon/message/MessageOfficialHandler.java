/*
 * Polls the official chat endpoints and keeps a local message store in step with each response.
 * initAlarmTask registers poll task taskID with PollWorker, and doHttp sends a poll whose reply
 * arrives as a BN_QueryOfficialMessage event. The handler for that event splits the reply's event
 * type to decide whether to clear the store and whether its records count as new, inserts every
 * record, and then posts the full list, the unread count, a message box entry and refresh events.
 * lastTimestamp is taken from each successful reply and sent as the cursor by the next poll. The
 * single instance registers with EventBus when it is built, so both onEventMainThread methods
 * receive matching events posted anywhere in the app.
 */
package com.android.medicineCommon.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.debugLogUtils.DebugLog;
import com.android.devModel.library_structrue.R;
import com.android.medicineCommon.bean.BN_RefreshItemPoint;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.bean.chat.BN_AddOfficialMessage;
import com.android.medicineCommon.bean.chat.BN_NewOfficialMessageCount;
import com.android.medicineCommon.bean.chat.BN_NewOfficialMessageCountPoint;
import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessage;
import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageInfo;
import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageList;
import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageRecord;
import com.android.medicineCommon.bean.chat.params.HM_AddOfficialMessage;
import com.android.medicineCommon.bean.chat.params.HM_PollOfficialMessage;
import com.android.medicineCommon.bean.chat.params.HM_QueryOfficialMessage;
import com.android.medicineCommon.db.messageboxList.MessageBoxList;
import com.android.medicineCommon.db.messageboxList.MessageBoxListManager;
import com.android.medicineCommon.db.officialmsg.OfficialMessageDaoInfc;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_Time;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_OfficialMessage;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

//在线对话owner
public class MessageOfficialHandler {
    /**
     * Passed as the interval argument of startPollTask: 5 * 60 = 300, against 30 for task 15 and
     * 10 for task 3 in the sibling handlers.
     */
    private int period = 5 * 60;

    private Context context;
    /**
     * Cursor for doHttp; it starts at "0" until the first successful reply replaces it with that
     * reply's lastTimestamp, which is written from the background thread.
     */
    private String lastTimestamp = "0";
    private static MessageOfficialHandler instance = null;
    private String token;
    private int taskID;

    /**
     * Unregistering first means register is never called twice on the same object, so building the
     * instance always leaves exactly one subscription.
     */
    private MessageOfficialHandler(Context context, int taskID) {

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);

        this.context = context;

        this.taskID = taskID;
    }

    /**
     * Only the first call constructs the handler, so the context and taskID of any later call are
     * ignored; the lock makes concurrent first calls still produce a single instance.
     */
    public static MessageOfficialHandler getInstance(Context context, int taskID) {
        if (instance == null) {
            synchronized (MessageOfficialHandler.class) {
                if (instance == null) {
                    instance = new MessageOfficialHandler(context, taskID);
                }
            }
        }
        return instance;
    }

    /**
     * Uses the same taskID that stopAlarmTask passes, so the two calls pair up.
     */
    public void initAlarmTask() {
        PollWorker.getInstance(context).startPollTask(taskID, period);
    }

    public void stopAlarmTask() {
        PollWorker.getInstance(context).stopPollTask(taskID);
    }

    // 新消息通知
    public void onEventMainThread(BN_QueryOfficialMessageInfo e) {
        Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
        boolean messageOntop = sharedPreferences.getBoolean("official_chat_on_top", false);
        if (!messageOntop) {
            Intent intent = AC_OfficialMessage.createIntent(context, "com.android.medicine.activity.home.message.FG_OfficialChat_", context.getString(R.string.qwys), null, AC_OfficialMessage.class);
            Utils_Notification.getInstance(context).showNotification(Utils_Notification.tag_qwys, context.getString(R.string.qwys), context.getString(R.string.new_nitification_content_msgoffice2), intent);
            EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_RCV_YX_MESSAGE));
        }
    }


    // eventType 格式：type_#QZSP#_httpFromPage[_#QZSP#_point]，point 为 "-" 且 type 为 -1 时清空数据库
    public void onEventMainThread(final BN_QueryOfficialMessage response) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE);
        // Missing passport id falls back to "", and that value is the key the message box entry is
        // saved under.
        final String uid = sharedPreferences.getString("S_USER_PASSPORTID", "");
        if (response.getResultCode() != 0) {

        } else {
            // A non-zero result code does nothing; a zero code with a non-zero apiStatus only
            // shows a toast.
            if (response.getBody().getApiStatus() == 0) {

                //write data to database
                new Thread() {
                    @Override
                    public void run() {
                        lastTimestamp = response.getBody().getLastTimestamp();
                        String eventTypes = response.getEventType();
                        // A poll from doHttp tags its reply "1_#QZSP#_" plus this class's name,
                        // which splits into two parts, so the delete branch is skipped. At least
                        // two parts are needed, or lst[1] throws inside the thread.
                        String[] lst = eventTypes.split("_#QZSP#_");
                        String type = lst[0];
                        String httpFromPage = lst[1];

                        if (lst.length > 2) {
                            String point = lst[2];
                            // The store is cleared only when the third part is exactly "-", the
                            // request did not come from this class's own poll, and type is -1; the
                            // clearing happens before the new records are inserted.
                            if (point.equals("-") && !httpFromPage.equals(MessageOfficialHandler.class.getName())) {
                                // 删除聊天记录
                                if (Integer.parseInt(type) == -1){
                                    OfficialMessageDaoInfc.getInstance().deleteAll(context);
                                }
                            }

                        }
                        // Keeps a reply with many records to one bold marker and one count event.
                        boolean isNotificationPosted = false;
                        for (BN_QueryOfficialMessageRecord record : response.getBody().getRecords()) {
                            // 新消息
                            if (httpFromPage.equals(MessageOfficialHandler.class.getName())) {
                                if (Integer.parseInt(type) == 1){
                                    DebugLog.d("setUnread = true");
                                    record.getInfo().setUnread(true);

                                    Utils_SharedPreferences messageSharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
                                    boolean messageOntop = messageSharedPreferences.getBoolean("official_chat_on_top", false);
                                    // While the official chat is on top, new records are stored as
                                    // read and no notification events are posted.
                                    if (messageOntop) {
                                        record.getInfo().setUnread(false);
                                    }

                                    // 通知显示友问
                                    // 一次poll中可能有多条数据，防止一次返回的多条信息生命多个粗体
                                    if (!isNotificationPosted && !messageOntop) {
                                        //友问owner粗体
                                        EventBus.getDefault().post(record.getInfo());

                                        //显示数目
                                        BN_NewOfficialMessageCountPoint bn_newOfficialMessageCountPoint = new BN_NewOfficialMessageCountPoint();
                                        EventBus.getDefault().post(bn_newOfficialMessageCountPoint);
                                        isNotificationPosted = true;
                                    }
                                }
                            }
                            // Every record is inserted, whichever page asked for it.
                            OfficialMessageDaoInfc.getInstance().insert(context, record.getInfo());
                        }


                        // 取出全部聊天列表
                        BN_QueryOfficialMessageList officialMessageList = new BN_QueryOfficialMessageList();
                        // The list is re-read from the store after the inserts, so subscribers get
                        // every stored message, not just this batch.
                        officialMessageList.setOfficialMessageList(OfficialMessageDaoInfc.getInstance().getAllMsg(context));
                        DebugLog.d("officialMessageList size = "+ officialMessageList.getOfficialMessageList().size());
                        EventBus.getDefault().post(officialMessageList);

                        // 更新消息提示信息
                        long newOfficialMessageCount = OfficialMessageDaoInfc.getInstance().getUnreadCount(context);

                        DebugLog.w("NewOfficialMessageCount = " + newOfficialMessageCount);

                        BN_QueryOfficialMessageInfo latestMsg = OfficialMessageDaoInfc.getInstance().getNewestMsg(context);
                        // The message box row is written only when the store holds a message; the
                        // long unread count is narrowed to int, and the latest time is the
                        // message's time string converted to milliseconds.
                        if (latestMsg != null) {
                            MessageBoxList messageBoxInfoDao = new MessageBoxList();
                            messageBoxInfoDao.setContent(latestMsg.getContent());
                            messageBoxInfoDao.setType(1);
                            messageBoxInfoDao.setTitle(context.getString(R.string.jkzn));
                            messageBoxInfoDao.setUnreadCounts((int) newOfficialMessageCount);
                            messageBoxInfoDao.setFormatShowTime(latestMsg.getTime());
                            messageBoxInfoDao.setLatestTime(Utils_Time.getMillisTime(latestMsg.getTime()));
                            MessageBoxListManager.getInstance().saveMessage(context, uid, messageBoxInfoDao);
                        }

                        // 更新未读数量
                        BN_NewOfficialMessageCount msgObj = new BN_NewOfficialMessageCount(newOfficialMessageCount);
                        EventBus.getDefault().post(msgObj);

                        // 刷新首页
                        {
                            BN_RefreshItemPoint bn_refreshItemPoint = new BN_RefreshItemPoint();
                            EventBus.getDefault().post(bn_refreshItemPoint);
                        }
                    }
                }.start();
            } else {
                ToastUtil.toast(context, response.getBody().apiMessage);
            }
        }

    }


    /**
     * Without a stored token nothing is sent. taskID 6 selects the pollByCustomer endpoint and any
     * other value selects pollByPhar; both pass type 1 and this class's name, which is what lets
     * the response handler treat the records as new.
     */
    public void doHttp() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("S_USER_TOKEN", "");
        if (!TextUtils.isEmpty(token)) {

            if (taskID == 6){
                HM_PollOfficialMessage poll_hm = new HM_PollOfficialMessage(token, lastTimestamp);
                imPollByCustomer(poll_hm, 1, MessageOfficialHandler.class.getName());
            }else {
                HM_PollOfficialMessage poll_hm = new HM_PollOfficialMessage(token, lastTimestamp);
                imPollByPhar(poll_hm, 1, MessageOfficialHandler.class.getName());
            }

        }
    }

    //发在线文字回复网络请求
    public void addQWOfficialMsg(HM_AddOfficialMessage hm_addOfficialMessage, String isFirstInChat) {
        // The isFirstInChat string is carried on the response bean as its event type; the request
        // is a key-value POST to im/qw.
        BN_AddOfficialMessage bn_addOfficialMessage = new BN_AddOfficialMessage();

        bn_addOfficialMessage.setEventType(isFirstInChat);


        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalDataBase.baseUrl_new + "im/qw", hm_addOfficialMessage, bn_addOfficialMessage, false, HttpType.POST_KEY_VALUE);
    }

    public void imSelectQw(HM_QueryOfficialMessage hm_queryOfficialMessage, int type, String className) {


        String typ = "-";

        BN_QueryOfficialMessage bn_qzInfoDynamicMsg = new BN_QueryOfficialMessage();
        // The event type joins type, className, and point with "-" appended. The response handler
        // clears the store only if that third part equals "-" exactly, type is -1, and className
        // is not this class.
        String eventType = type + "_#QZSP#_" + className + "_#QZSP#_" + hm_queryOfficialMessage.point + typ;
        bn_qzInfoDynamicMsg.setEventType(eventType);
        DebugLog.w(new Gson().toJson(bn_qzInfoDynamicMsg));
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalDataBase.baseUrl_new + "im/qw", hm_queryOfficialMessage, bn_qzInfoDynamicMsg, false, HttpType.GET);
    }


    public void imPollByCustomer(HM_PollOfficialMessage hm_pollOfficialMessage, int type, String className) {

        BN_QueryOfficialMessage bn_qzInfoDynamicMsg = new BN_QueryOfficialMessage();
        // No third part, so a reply to this request can never trigger the clear branch.
        String eventType = type + "_#QZSP#_" + className;
        bn_qzInfoDynamicMsg.setEventType(eventType);
        DebugLog.w(new Gson().toJson(bn_qzInfoDynamicMsg));
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalDataBase.baseUrl_new + "im/qw/pollByCustomer", hm_pollOfficialMessage, bn_qzInfoDynamicMsg, false, HttpType.GET);
    }

    public void imPollByPhar(HM_PollOfficialMessage hm_pollOfficialMessage, int type, String className) {

        BN_QueryOfficialMessage bn_qzInfoDynamicMsg = new BN_QueryOfficialMessage();
        String eventType = type + "_#QZSP#_" + className;
        bn_qzInfoDynamicMsg.setEventType(eventType);
        DebugLog.w(new Gson().toJson(bn_qzInfoDynamicMsg));
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalDataBase.baseUrl_new + "im/qw/pollByPhar", hm_pollOfficialMessage, bn_qzInfoDynamicMsg, false, HttpType.GET);
    }


}
