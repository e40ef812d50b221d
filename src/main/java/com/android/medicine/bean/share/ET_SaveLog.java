/*
 * Event carrying a task id and a response body for share-log saves. It defines one task-id
 * constant per kind of shared content, so a receiver can compare an event's id against them to
 * tell which save call a response belongs to. Each id is a random UUID hash, so values change with
 * every class load.
 */
package com.android.medicine.bean.share;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_SaveLog extends ET_Base {
    /** 保存门店状态的
     * @see HM_SaveLog
     */
    public static final int TASKID_GETSAVELOG = UUID.randomUUID().hashCode();
    /** 领取优惠券
     */
    public static final int TASKID_STORE_COUPON = UUID.randomUUID().hashCode();
    /**
     * 某个商品重点推荐
     */
    public static final int TASKID_SALES_PRODUCT = UUID.randomUUID().hashCode();
    /**
     * 某个活动进行分享时保存
     */
    public static final int TASKID_PREVIEW_BRANCH= UUID.randomUUID().hashCode();
    /**
     * 某个商品
     */
    public static final int TASKID_SHOPPING_GOOD = UUID.randomUUID().hashCode();
    /**
     * 门店信息
     */
    public static final int TASKID_STORE_INFO = UUID.randomUUID().hashCode();
    /**
     * 营销活动分享
     */
    public static final int TASKID_MARKETING_ACT = UUID.randomUUID().hashCode();

    /**
     * Hands the task id and response body to ET_Base unchanged.
     */
    public ET_SaveLog(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
