/*
 * Wraps a response body under an int tag; its single run-random task id marks report-post replies,
 * and ET_Base handles the response checks.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_ReportPostInfo extends ET_Base {

    public static final int TASKID_REPORTPOSTINFO = UUID.randomUUID().hashCode();  //举报帖子

    /**
     * 不覆盖该函数，则进行httpResponse的客户端验证及异常处理
     *
     * @param tag
     * @param httpResponse
     */
    public ET_ReportPostInfo(int tag, MedicineBaseModelBody httpResponse) {
        super(tag, httpResponse);
    }

}
