/*
 * Event for share-log handling built on ET_SpecialLogic, carrying a task id and a share channel
 * instead of a response body. Its task-id constants resemble ET_SaveLog's in name but are drawn
 * separately, so a same-named id from ET_SaveLog is not interchangeable with one here.
 */
package com.android.medicine.bean.share;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_SaveLogSpecial extends ET_SpecialLogic {
    /** 保存门店状态的
     * @see HM_SaveLog
     */
    public static final int TASKID_GETSAVELOG = UUID.randomUUID().hashCode();
    public static final int TASKID_STORE_COUPON = UUID.randomUUID().hashCode();
    public static final int TASKID_SALES_PRODUCT = UUID.randomUUID().hashCode();
    public static final int TASKID_BRANCH_SHARE = UUID.randomUUID().hashCode();

    public static final int TASKID_MARKETING_ACT = UUID.randomUUID().hashCode();
    /*商品*/
    public static final int TASKID_SHOPPING_GOOD = UUID.randomUUID().hashCode();
    /*门店，商学院*/
    public static final int TASKID_STORE_INFO = UUID.randomUUID().hashCode();

    public int channelId;

    /**
     * 构造函数
     * @param taskId        与上层服务通信号;
     * @param channelId     微信分享渠道;没有即填 0
     */
    public ET_SaveLogSpecial(int taskId,int channelId) {
        // taskId is an inherited field assigned directly, because this constructor only runs the
        // implicit no-argument superclass constructor.
        this.taskId = taskId;
        this.channelId = channelId;
    }
}
