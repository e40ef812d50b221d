/*
 * Polls consultations awaiting an answer on PollWorker task 3 and refreshes the waiting list.
 * doHttp appends the given API path to the base URL and tags the response bean "allwait" for
 * STORE_API_ALL_DATA and "increasewait" for any other path. When the reply has a non-empty
 * consults list, both tags post a refresh event; "increasewait" also shows a notification and
 * marks the home screen unless tab 1 of the consult screen is open in the foreground. Failures are
 * reported by posting a body object instead.
 */
package com.android.medicineCommon.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.devModel.library_structrue.R;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.bean.message.BN_MsgWaitAnswer;
import com.android.medicineCommon.bean.message.BN_MsgWaitAnswerBody;
import com.android.medicineCommon.bean.message.BN_MsgWaitAnswerRefreshUI;
import com.android.medicineCommon.bean.message.httpParams.HM_MsgWaitAnswer;
import com.android.medicineCommon.bean.umengPush.BN_PushMsgType;
import com.android.medicineCommon.db.consultation.BN_MsgWaitAnswerBodyData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_ReadAssertFile;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.event.EventBus;

import java.util.List;

//待回复函回owner
public class MessageWaitAnswerHandler {

    private Context context;
    private static MessageWaitAnswerHandler instance = null;
    private String token;
    private Utils_SharedPreferences sharedPreferences;
    public static final String user_api = "";
    /**
     * API paths callers pass to doHttp; only STORE_API_ALL_DATA produces the "allwait" tag.
     */
    public static final String store_api = "consult/racing4Android";

    public static final String STORE_API_ALL_DATA = "consult/racing";

    /**
     * Unregistering before registering means register is never called twice on this object.
     */
    private MessageWaitAnswerHandler(Context context) {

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
    public static MessageWaitAnswerHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (MessageWaitAnswerHandler.class) {
                if (instance == null) {
                    instance = new MessageWaitAnswerHandler(context);
                }
            }
        }
        return instance;
    }

    public void initAlarmTask() {

        // Task id 3 with interval 10; stopAlarmTask cancels the same id.
        PollWorker.getInstance(context).startPollTask(3, 10);
    }

    public void stopAlarmTask() {

        PollWorker.getInstance(context).stopPollTask(3);
    }

    public void onEventMainThread(BN_MsgWaitAnswer msgWaitAnswer) {
        BN_MsgWaitAnswerBody body = msgWaitAnswer.getBody();
        // A missing body is replaced by one with apiStatus -1 so subscribers still hear of the
        // failure. A non-zero result code posts the body as received, and a non-zero apiStatus
        // posts nothing.
        if (body == null) {
            body = new BN_MsgWaitAnswerBody();
            body.setApiStatus(-1);
            EventBus.getDefault().post(body);
        } else {
            if (msgWaitAnswer.getResultCode() != 0) {
                EventBus.getDefault().post(body);
            } else {
                //请求成功
                if (msgWaitAnswer.getBody().getApiStatus() == 0) {
                    //首页小灯，如果有等待回复数据
                    List<BN_MsgWaitAnswerBodyData> consults = msgWaitAnswer.getBody().getConsults();
                    // A null or empty consults list posts nothing, under either tag.
                    if (consults != null && consults.size() != 0) {
                        if (msgWaitAnswer.getEventType().equals("allwait")) {
                            //直接刷新待回复界面
                            EventBus.getDefault().post(new BN_MsgWaitAnswerRefreshUI(msgWaitAnswer.getBody(), "refreshUI"));
                        } else {
                            if (msgWaitAnswer.getEventType().equals("increasewait")) {
                                //不为null 有新的数据  无数据 不做响应
                                //红点
                                int tabValue = -1;
                                // If reading the tab throws, tabValue stays -1, which counts as
                                // "tab not open" and allows the notification.
                                try {
                                    tabValue = sharedPreferences.getInt("consultTab", -1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (tabValue != 1 || Utils_Notification.isBackground(context)) {
                                    try {
                                        String imFgFullName = Utils_ReadAssertFile.getValue(context, "question_fragment_fullname");

                                        // An empty or unknown class name makes forName throw, so
                                        // the notification and home marker are skipped, but the
                                        // refresh event after the try is still posted.
                                        Class<?> clazz = Class.forName(imFgFullName);
                                        if (!TextUtils.isEmpty(imFgFullName)) {

                                            Bundle b = new Bundle();
                                            b.putInt("type", BN_PushMsgType.PushMsgStatus.WaitingAnswer.getValue());
                                            b.putBoolean("waitmessage", true);
                                            Intent intent2 = new Intent(context, clazz);
                                            intent2.putExtras(b);
                                            intent2.setAction("_#QZSP#_");

                                            Utils_Notification.getInstance(context).showNotification(Utils_Notification.tag_consult, context.getString(R.string.app_name), context.getString(R.string.new_nitification_content_msgwaitanswer), intent2);
                                            EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_RCV_YX_MESSAGE));//标记首页有消息来了，黄点

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                EventBus.getDefault().post(new BN_MsgWaitAnswerRefreshUI(msgWaitAnswer.getBody(), "refreshUI"));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The argument is used as the path after baseUrl_new; nothing is sent without a stored token.
     */
    public void doHttp(String user_or_store) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("S_USER_TOKEN", "");
        if (!TextUtils.isEmpty(token)) {
            HM_MsgWaitAnswer httpMpdel = new HM_MsgWaitAnswer(token);
            BN_MsgWaitAnswer model = new BN_MsgWaitAnswer("1");


            if (user_or_store.equals(STORE_API_ALL_DATA)) {//查询全部
                HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalDataBase.baseUrl_new + user_or_store, httpMpdel, model, true, HttpType.GET);
                model.setEventType("allwait");
            } else {
                HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalDataBase.baseUrl_new + user_or_store, httpMpdel, model, true, HttpType.GET);
                model.setEventType("increasewait");
            }
        }
    }
}
