/*
 * Event for group chat results, carrying a task id and, when there is one, a response body through
 * ET_Base. The TASKID constants cover network list loads, db updates, detail paging, replies and
 * read-state changes.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 获取所有群聊会话体
 */
public class ET_GroupChatList extends ET_Base {

    public ET_GroupChatList(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }

    /**
     * Sets the inherited taskId field directly after the implicit no-argument ET_Base constructor
     * runs, so this event carries no response body.
     */
    public ET_GroupChatList(int taskId) {
        this.taskId = taskId;
    }
    /**
     * Declared after the constructors, but as static fields they are set when the class loads,
     * before any instance exists.
     */
    public static final int TASKID_GETALLSESSION = UUID.randomUUID().hashCode();//拉取会话体,从网络
    public static final int TASKID_GET_SESSION_REFRESH = UUID.randomUUID().hashCode();//拉取会话体,从网络, 清空所有信息,重新刷新
    public static final int TASKID_GET_SESSION_UPDATE= UUID.randomUUID().hashCode();//更新会话体,从db
    public static final int TASKID_GET_DETAIL_ALL= UUID.randomUUID().hashCode();//聊天详情第一次
    public static final int TASKID_GET_DETAIL_ALL_HISTORY= UUID.randomUUID().hashCode();//聊天详情历史
    public static final int TASKID_GET_DETAIL_REPLY= UUID.randomUUID().hashCode();//回复
    public static final int TASKID_GET_DETAIL_UPDATE= UUID.randomUUID().hashCode();//更新聊天详情
    public static final int TASKID_GET_GREETER_UPDATE= UUID.randomUUID().hashCode();//更新接待人
    public static final int TASKID_GET_ALL_READ= UUID.randomUUID().hashCode();//更新所有已读
    public static final int TASKID_MSG_UPDATE= UUID.randomUUID().hashCode();//更新首页消息

}
