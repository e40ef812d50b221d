/*
 * Event type handing a task ID and a response body to the parent class, with task ID constants
 * taken from random UUID hash codes at class load.
 */
package com.android.medicineCommon.bean.message.store;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 用药提醒
 */
public class ET_MeditionRemind extends ET_Base {
    /**
     * 用药提醒 TASKID
     */
    public static final int TASKID_GET_ALL_MEDITIONREMIND = UUID.randomUUID().hashCode();//获取用药提醒列表数据
    /**
     * These are new values on each run, so listeners must compare against these constants rather
     * than against stored numbers.
     */
    public static final int TASKID_READ_ORDER = UUID.randomUUID().hashCode();//设为已读用药提醒类消息
    public static final int TASKID_GET_MEDITIONREMIND_LIST = UUID.randomUUID().hashCode();//请求用药列表
    public static final int TASKID_GET_MEDITIONREMIND_LIST_FORMEMBER = UUID.randomUUID().hashCode();//请求用家庭成员用药列表

    /**
     * 消息监听，参数为模块名称
     *
     * @param taskId
     * @param httpResponse
     */
    public ET_MeditionRemind(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
