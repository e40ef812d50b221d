/*
 * Event type handing a task ID and a response body to the parent class; its task ID constants are
 * hash codes of random UUIDs made at class load.
 */
package com.android.medicineCommon.bean.message.store;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 禹购订单.
 * <p/>
 */
public class ET_BranchNotice extends ET_Base {
    /**
     * 禹购订单 TASKID
     */
    public static final int TASKID_GET_NOTICEALL = UUID.randomUUID().hashCode();//禹购获取订单列表
    /**
     * Values change on each run of the app, so they can only tell tasks apart within one run and
     * are not fit to be stored.
     */
    public static final int TASKID_POLL_NOTICE = UUID.randomUUID().hashCode();//禹购获取订单轮训
    public static final int TASKID_UPDATE_NOTICE = UUID.randomUUID().hashCode();//禹购通过全Id修改订单列表


    /**
     * 禹购订单
     *
     * @param taskId
     * @param httpResponse
     */
    public ET_BranchNotice(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
