/*
 * Wraps a response body under an int tag for two appeal requests; each gets its own random task
 * id, so one event type serves both.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_PostAppeal extends ET_Base {

    public static final int TASKID_QUERY_APPEAL_STATUS = UUID.randomUUID().hashCode();  //查询帖子申述状态
    public static final int TASKID_SILENT_APPEAL = UUID.randomUUID().hashCode();  //申述禁言

    /**
     * 不覆盖该函数，则进行httpResponse的客户端验证及异常处理
     *
     * @param tag
     * @param httpResponse
     */
    public ET_PostAppeal(int tag, MedicineBaseModelBody httpResponse) {
        super(tag, httpResponse);
    }


}
