/*
 * Event that pairs a consultation task id with its response body through ET_Base. The TASKID
 * constants name each kind of consultation request, so a handler tells events apart by comparing
 * the event's task id to them.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 咨询体
 */
public class ET_Consult extends ET_Base {

    /**
     * Each id is the hash of a fresh random UUID, computed once when the class loads. The values
     * therefore change on every process start, so use them only for equality checks within one run
     * and never store them.
     */
    public static final int TASKID_CONSULT_ALL_WAIT = UUID.randomUUID().hashCode();//所有待处理
    public static final int TASKID_CONSULT_INCREASE = UUID.randomUUID().hashCode();//更新数量
    public static final int TASKID_CONSULT_ANSWERING = UUID.randomUUID().hashCode();//开始回答
    public static final int TASKID_CONSULT_ANSWERING_POLL = UUID.randomUUID().hashCode();//回答更新
    public static final int TASKID_CONSULT_IGNORE = UUID.randomUUID().hashCode();//忽略
    public static final int TASKID_CONSULT_RACE = UUID.randomUUID().hashCode();//抢答
    public static final int TASKID_CONSULT_CHECK_STATUS = UUID.randomUUID().hashCode();//状态检查
    public static final int TASKID_CONSULT_CLOSED = UUID.randomUUID().hashCode();//办结
    public static final int TASKID_CONSULT_POLL = UUID.randomUUID().hashCode();//查询待处理
    public static final int TASKID_CONSULT_DETAIL = UUID.randomUUID().hashCode();//拿详情
    public static final int TASKID_CONSULT_REPLY = UUID.randomUUID().hashCode();//回复
    public static final int TASKID_CONSULT_UPDATE = UUID.randomUUID().hashCode();//更新

    public ET_Consult(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
