/*
 * Polls for consultations newly waiting for an answer and for updates to consultations being
 * answered, and turns results into notifications and stored unread flags. initAlarmTask schedules
 * poll tasks 19 and 18, and results of consultIncrease and consultAnswering come back through
 * EventBus to onEventMainThread. Each handled result posts TASKID_CONSULT_UPDATE so screens can
 * refresh their badges, and the setAll...Read methods clear the flags and post the same event. The
 * token is read from the "qzspInfo" preferences before each request.
 */
package com.android.medicineCommon.message.easychat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.devModel.library_structrue.R;
import com.android.medicineCommon.bean.message.easychat.BN_ConsultList;
import com.android.medicineCommon.bean.message.easychat.BN_ConsultListInfo;
import com.android.medicineCommon.bean.message.easychat.ET_Consult;
import com.android.medicineCommon.bean.message.easychat.HM_ConsultNormal;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.message.PollWorker;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_ReadAssertFile;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ConsultHandler {
    private Context context;
    private String token;
    private static ConsultHandler instance;
    private Utils_SharedPreferences sharedPreferences;
    /**
     * Waiting consultations collected from polls since they were last marked read; only its size
     * is used, to set the "quanzi_consult_waitanswer" flag.
     */
    private List<BN_ConsultListInfo> mConsultToAnswerList;

    private ConsultHandler(Context context) {
        // Drops any earlier registration first, because EventBus throws when the same subscriber
        // is registered twice.
        if (EventBus.getDefault().isRegistered(ConsultHandler.this)) {
            EventBus.getDefault().unregister(ConsultHandler.this);
        }
        EventBus.getDefault().register(ConsultHandler.this);

        this.context = context;
        sharedPreferences = new Utils_SharedPreferences(context);
        mConsultToAnswerList = new ArrayList<BN_ConsultListInfo>();
    }

    public static ConsultHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (ConsultHandler.class) {
                if (instance == null) {
                    instance = new ConsultHandler(context);
                }
            }
        }
        return instance;
    }

    public void initAlarmTask() {
        // Schedules task 19 with 10 and task 18 with 15 as PollWorker's second argument.
        PollWorker.getInstance(context).startPollTask(19, 10);
        PollWorker.getInstance(context).startPollTask(18, 15);
    }

    public void stopAlarmTask() {
        PollWorker.getInstance(context).stopPollTask(19);
        PollWorker.getInstance(context).stopPollTask(18);
    }

    public void onEventMainThread(ET_Consult result) {

        if (result.taskId == ET_Consult.TASKID_CONSULT_INCREASE) {
            List<BN_ConsultListInfo> increaseList = ((BN_ConsultList)
                    result.httpResponse).getList();
            if (increaseList.size() > 0) {
                try {
                    // Stored tab value, -1 when never set. A notification is shown unless tab 0 is
                    // open with the app in the foreground; for example, tab 0 in the foreground
                    // shows nothing and the list is not extended.
                    int tabVal = sharedPreferences.getInt("quanzi_consult_tab", -1);
                    if (tabVal != 0 || Utils_Notification.isBackground(context)) {
                        mConsultToAnswerList.addAll(increaseList);
                        // The target screen's class name is read from the asset value
                        // "store_quanzi_main"; if Class.forName fails, the catch below skips the
                        // notification, and the flag and update event still follow.
                        String quanziMain = Utils_ReadAssertFile.getValue(context, "store_quanzi_main");
                        Class clazz = Class.forName(quanziMain);
                        if (!TextUtils.isEmpty(quanziMain)) {
                            Bundle b = new Bundle();
                            // Extra that tells the opened screen to show the waiting list.
                            b.putBoolean("quanzi_consult_to_answer", true);
                            Intent intent = new Intent(context, clazz);
                            intent.putExtras(b);
                            Utils_Notification.getInstance(context).showNotification
                                    (Utils_Notification.tag_quanzi_consult_to_answer, context
                                            .getString(R.string.app_name), context
                                            .getString(R.string.new_consult_wait), intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Once set, the flag stays true on later polls until setAllWaitAnswerRead empties the
            // list.
            if (mConsultToAnswerList.size() > 0) {
                sharedPreferences.put("quanzi_consult_waitanswer", true);
            }

            // Posted for every increase result, even an empty one.
            EventBus.getDefault().post(new ET_Consult(ET_Consult.TASKID_CONSULT_UPDATE, null));

        }

        // Answering poll: tab 1 plays the role tab 0 plays above, and the flag and update event
        // are produced only when the list is non-null and non-empty.
        if (result.taskId == ET_Consult.TASKID_CONSULT_ANSWERING_POLL) {
            List<BN_ConsultListInfo> mAnsweringNetList = ((BN_ConsultList)
                    result.httpResponse).getList();
            if (mAnsweringNetList != null && mAnsweringNetList.size() > 0) {

                try {
                    int tabVal = sharedPreferences.getInt("quanzi_consult_tab", -1);
                    if (tabVal != 1 || Utils_Notification.isBackground(context)) {
                        String quanziMain = Utils_ReadAssertFile.getValue(context, "store_quanzi_main");
                        Class clazz = Class.forName(quanziMain);
                        if (!TextUtils.isEmpty(quanziMain)) {
                            Bundle b = new Bundle();
                            b.putBoolean("quanzi_consult_answering", true);
                            Intent intent = new Intent(context, clazz);
                            intent.putExtras(b);
                            Utils_Notification.getInstance(context).
                                    showNotification(Utils_Notification.tag_quanzi_consult_answering,
                                            context.getString(R.string.app_name), context
                                                    .getString(R.string.new_consult_answering), intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Set whether or not a notification was shown; setAllAnsweringRead clears it.
                sharedPreferences.put("quanzi_consult_answering", true);

                EventBus.getDefault().post(new ET_Consult(ET_Consult

                        .TASKID_CONSULT_UPDATE, null));

            }
        }

    }

    public void onEventMainThread(ET_HttpError error) {
        if (error.taskId == ET_Consult.TASKID_CONSULT_INCREASE) {

        }
        if (error.taskId == ET_Consult.TASKID_CONSULT_ANSWERING) {

        }

    }

    /**
     * Empties the collected list so the next increase poll does not set the waiting flag again
     * unless new items arrive.
     */
    public void setAllWaitAnswerRead() {
        mConsultToAnswerList.clear();
        sharedPreferences.put("quanzi_consult_waitanswer",
                false);
        EventBus.getDefault().post(new ET_Consult(ET_Consult
                .TASKID_CONSULT_UPDATE, null));

    }

    /**
     * Clears only the flag, since answering results are not kept in a list.
     */
    public void setAllAnsweringRead() {
        sharedPreferences.put("quanzi_consult_answering",
                false);
        EventBus.getDefault().post(new ET_Consult(ET_Consult
                .TASKID_CONSULT_UPDATE, null));
    }


    public void consultIncrease() {
        token = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString
                ("S_USER_TOKEN", "");
        // With no stored token no request is made.
        if (!TextUtils.isEmpty(token))
            API_EasyChat.consultIncrease(context, new HM_ConsultNormal(token, 2));
    }

    public void consultAnswering() {
        token = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString
                ("S_USER_TOKEN", "");
        if (!TextUtils.isEmpty(token)) {
            // Uses the poll task id so the result is handled by the answering branch of
            // onEventMainThread.
            API_EasyChat.consultAnswer(context, new HM_ConsultNormal(token, 5),
                    ET_Consult.TASKID_CONSULT_ANSWERING_POLL);
        }
    }
}
