/*
 * Dispatches periodic poll work by task id. Each broadcast carries an int extra under task_id_key,
 * and onReceive maps it to a handler singleton whose doHttp fetches that kind of message. The ids
 * 1 to 12 are the public constants below; an absent extra gives -1, which matches no case. Id 1
 * only logs. Id 11, started by MessageUserP2PHandler.initAlarmTask, reaches
 * MessageUserP2PHandler.doHttp. Ids 2, 5, 8 and 9 all go to MessageDetailHandler with their own
 * id. Ids 6 and 7 share one branch.
 */
package com.android.medicineCommon.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.debugLogUtils.DebugLog;
import com.android.medicineCommon.message.ConsultPharmacistNotiHandler;
import com.android.medicineCommon.message.MessageAnsweringHandler;
import com.android.medicineCommon.message.MessageDetailHandler;
import com.android.medicineCommon.message.MessageOfficialHandler;
import com.android.medicineCommon.message.MessageWaitAnswerHandler;
import com.android.medicineCommon.message.store.MessageP2PHandler;
import com.android.medicineCommon.message.user.MessageUserP2PHandler;

public class QZAlarmTaskExecuter extends BroadcastReceiver {
    /**
     * Extra key that senders must use for the int task id; any other key leaves onReceive with -1.
     */
    public static final String task_id_key = "task_id_key";
    /*# 消息Box #*/
    public static final int task_msg_box = 1;
    /*# 聊天详情(用户端) #*/
    public static final int task_chat_detail_user = 2;
    /*# 待解答(商户端) #*/
    public static final int task_msg_waitinganswer = 3;
    /*# 解答中(商户端) #*/
    public static final int task_msg_answering = 4;
    /*# 聊天详情(商户端) #*/
    public static final int task_chat_detail_store = 5;
    /*# 官方消息(用户端) #*/
    public static final int task_official_msg_user = 6;
    /*# 官方消息(商户端) #*/
    public static final int task_official_msg_store = 7;
    /*# 聊天详情(用户端点对点) #*/
    public static final int task_chat_detail_user_p2p = 8;
    /*# 聊天详情(商户端点对点) #*/
    public static final int task_chat_detail_store_p2p = 9;
    /*# 点对点（商户端） #*/
    public static final int TASK_MSG_P2P = 10;
    /*# 点对点（用户端） #*/
    public static final int TASK_USER_MSG_P2P = 11;
    /*# 咨询药师通知 #*/
    public static final int task_consult_pharmacist_noti = 12;

    /**
     * Equals 10000 and is computed as a long because of the L suffix.
     */
    public static final long alarm_clock_time = 10 * 1000L;

    @Override
    public void onReceive(Context context, Intent intent) {
        // 取出任务ID
        int taskId = intent.getIntExtra(task_id_key, -1);
        // With the default -1, this log is the only effect, since no case matches.
        DebugLog.e("#### #####\t######~~~~~~ taskId = " + taskId);
        switch (taskId) {
            // Only logs; no request is made for the message box id.
            case task_msg_box:/* # 消息盒子 # */
                DebugLog.e("#### 消息盒子\ttask_msg_box taskId = " + taskId);
                break;
            case task_chat_detail_user:/* # 聊天详情(用户端) # */
                DebugLog.e("#### 聊天详情(用户端)\ttask_chat_detail_user taskId = " + taskId);
                // MessageDetailHandler serves four ids; the id passed here selects the side, and
                // 0l is the third argument in every such call.
                MessageDetailHandler.getInstance(context, task_chat_detail_user, 0l).doHttp();

                break;
            case task_msg_waitinganswer:/* 待解答(商户端) # */
                DebugLog.e("#### 待解答(商户端)\ttask_msg_waitinganswer taskId = " + taskId);
                // Unlike the other handlers, this one is given the request path as its argument.
                MessageWaitAnswerHandler.getInstance(context).doHttp("consult/racing4Android");
                break;
            case task_msg_answering:/* # 解答中(商户端) # */
                DebugLog.e("#### 解答中(商户端)task_msg_answering taskId = " + taskId);
                MessageAnsweringHandler.getInstance(context).doHttp();
                break;
            case task_chat_detail_store:/* # 聊天详情(商户端) # */
                DebugLog.e("#### 聊天详情(商户端)\ttask_chat_detail_store taskId = " + taskId);
                MessageDetailHandler.getInstance(context, task_chat_detail_store, 0l).doHttp();
                break;
            case task_official_msg_user:/* # 官方消息(用户端) # */
            // Falls through from id 6, so both official-message ids make the same call, with
            // taskId telling the handler which side. This case and id 12 are the only ones that
            // catch exceptions, so failures there do not leave onReceive.
            case task_official_msg_store:/* # 官方消息(商户端) # */
                DebugLog.e("#### 示例平台 task_msg_answering taskId = " + taskId);
                try {
                    MessageOfficialHandler.getInstance(
                            context, taskId).doHttp();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case task_chat_detail_user_p2p:/* # 聊天详情(用户端点对点) # */
                DebugLog.e("#### 聊天详情(用户端点对点)\ttask_chat_detail_user taskId = " + taskId);
                MessageDetailHandler.getInstance(context, task_chat_detail_user_p2p, 0l).doHttp();

                break;
            case task_chat_detail_store_p2p:
                DebugLog.e("#### 聊天详情(商户端点对点)\ttask_chat_detail_store taskId = " + taskId);
                MessageDetailHandler.getInstance(context, task_chat_detail_store_p2p, 0l).doHttp();
                break;
            case TASK_MSG_P2P:
                DebugLog.e("#### P2P(商户端)TASK_MSG_P2P taskId = " + taskId);
                MessageP2PHandler.getInstance(context).doHttp();
                break;
            case TASK_USER_MSG_P2P:
                DebugLog.e("#### P2P(用户端)TASK_USER_MSG_P2P taskId = " + taskId);
                // Fetches the user-side point-to-point session list; doHttp skips the request when
                // no token is stored.
                MessageUserP2PHandler.getInstance(context).doHttp();
                break;
            case task_consult_pharmacist_noti :
                DebugLog.e("#### 咨询药师通知 task_consult_pharmacist_noti taskId = " + taskId);
                try {
                    // Any exception from this handler is caught and printed, so onReceive still
                    // returns normally.
                    ConsultPharmacistNotiHandler.getInstance(context).doHttp();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }
}
