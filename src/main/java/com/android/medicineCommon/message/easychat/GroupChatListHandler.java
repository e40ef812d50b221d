/*
 * Polls the group-chat session list as a singleton poll handler registered on the event bus.
 * initAlarmTask starts poll task 22 through PollWorker, and stopAlarmTask stops it. doHttp rereads
 * the token and passport ID each time and sends the update request only when a token is stored.
 * Each list result is fed back through resetPollTime, flagged by whether any session wrappers came
 * back.
 */
package com.android.medicineCommon.message.easychat;

import android.content.Context;
import android.text.TextUtils;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.bean.message.easychat.BN_GroupChatListBody;
import com.android.medicineCommon.bean.message.easychat.ET_GroupChatList;
import com.android.medicineCommon.message.PollWorker;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.event.EventBus;

/**
 * 群chat列表
 */
public class GroupChatListHandler extends BasePollHandler {

    private Context context;
    private String token;
    private String passportId;
    private Utils_SharedPreferences sharedPreferences;

    /**
     * The token and passport ID read here are refreshed again in doHttp; event-bus registration
     * lets onEventMainThread receive list results.
     */
    private GroupChatListHandler(Context context) {
        this.context = context;
        sharedPreferences = new Utils_SharedPreferences(context);
        token = sharedPreferences.getString("S_USER_TOKEN", "");
        passportId = sharedPreferences.getString("S_USER_PASSPORTID", "");
        EventBus.getDefault().register(this);
    }

    private static GroupChatListHandler instance;


    public static GroupChatListHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (GroupChatListHandler.class) {
                if (instance == null) {
                    instance = new GroupChatListHandler(context);
                }
            }
        }
        return instance;
    }

    /**
     * http接口id, 群聊会话更新
     */
    private final static int TASKID_SESSION_UPDATE = 22;

    /**
     * 开启定时器
     */
    @Override
    public void initAlarmTask() {
        // Uses startPollTask2 with DelayTime, where the detail handler uses startPollTask.
        PollWorker.getInstance(context).startPollTask2(TASKID_SESSION_UPDATE, DelayTime);
    }

    /**
     * 停止定时器
     */
    @Override
    public void stopAlarmTask() {
        PollWorker.getInstance(context).stopPollTask(TASKID_SESSION_UPDATE);
    }

    public void doHttp() {
        token = sharedPreferences.getString("S_USER_TOKEN", "");
        passportId = sharedPreferences.getString("S_USER_PASSPORTID", "");
        if (!TextUtils.isEmpty(token)) {
            API_EasyChat.getGroupChatSessionUpdate(context, new HttpParamsModel());
        }
    }

    /**
     * 群聊,聊天列表的返回
     */
    public void onEventMainThread(ET_GroupChatList result) {
        if (result.taskId == ET_GroupChatList.TASKID_GET_SESSION_UPDATE) {
            BN_GroupChatListBody response = (BN_GroupChatListBody) result.httpResponse;
            // Passes true when the response holds at least one wrapper, e.g. 3 wrappers give true
            // and an empty list gives false.
            resetPollTime(response.getWrappers().size() > 0);
        }
    }
}
