/*
 * Event type handing a task ID and a response body to the parent class; the task ID constants,
 * including two for distributor order lists, are hash codes of random UUIDs made when the class
 * loads.
 */
package com.android.medicineCommon.bean.message.store;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 禹购通知
 */
public class ET_OrderMsg extends ET_Base {
    /**
     * 医药商城语音订单 TASKID
     */
    public static final int TASKID_GET_ORDERALL = UUID.randomUUID().hashCode();//获取禹购订单列表数据
    /**
     * Each run yields new values, so events must be matched against these constants, not against
     * saved numbers.
     */
    public static final int TASKID_DEL_ORDER = UUID.randomUUID().hashCode();//删除订单
    public static final int TASKID_READ_ORDER = UUID.randomUUID().hashCode();//设为已读禹购订单消息
    public static final int TASKID_GET_ORDERPOLL = UUID.randomUUID().hashCode();//获取订单的轮训
    public static final int TASKID_UPDATE_ORDER = UUID.randomUUID().hashCode();//通过全单修改订单
    public static final int TASKID_UPDATE_ORDER_RED_POINT = UUID.randomUUID().hashCode();//修改订单小红点

    /**
     * Separate IDs let a listener tell distributor list responses apart from the general order
     * list.
     */
    public static final int TASKID_GET_DISTORDERALL = UUID.randomUUID().hashCode();//经销商获取禹购订单
    public static final int TASKID_GET_DISTREFUND_ORDERALL = UUID.randomUUID().hashCode();//经销商获取退货禹购订单

    /**
     * 消息监听，参数为模块名称
     *
     * @param taskId
     * @param httpResponse
     */
    public ET_OrderMsg(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
