/*
 * Event for session-list and point-to-point chat results, carrying a task id and a response body
 * through ET_Base. The TASKID constants tell which request an event answers.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 获取所有会话体
 */
public class ET_GetAllSession extends ET_Base {

    /**
     * Random per run, like every id here. Names shared with ET_GroupChatList, such as
     * TASKID_GETALLSESSION, hold separate values, so always qualify them by class.
     */
    public static final int TASKID_GET_SESSION_REFRESH = UUID.randomUUID().hashCode();//更新所有会话体刷新
    public static final int TASKID_GETALLSESSION = UUID.randomUUID().hashCode();//会话体
    public static final int TASKID_GET_SESSION_UPDATE= UUID.randomUUID().hashCode();//更新会话体
    public static final int TASKID_GET_P2P_DETAIL_ALL= UUID.randomUUID().hashCode();//点对点聊天第一次
    public static final int TASKID_GET_P2P_DETAIL_HISTORY= UUID.randomUUID().hashCode();//点对点聊天历史
    public static final int TASKID_GET_P2P_DETAIL_POLL= UUID.randomUUID().hashCode();//点对点聊天轮询
    public static final int TASKID_P2P_DETAIL_REPLY= UUID.randomUUID().hashCode();//点对点回复
    public static final int TASKID_P2P_SESSION_DEL= UUID.randomUUID().hashCode();//点对点删除元素
    public static final int TASKID_P2P_ALL_READ= UUID.randomUUID().hashCode();//全部已读


    public ET_GetAllSession(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
