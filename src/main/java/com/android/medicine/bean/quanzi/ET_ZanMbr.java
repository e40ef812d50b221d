/*
 * Wraps a response body under an int tag; its one task id, drawn at class load from a random UUID,
 * marks the upvoter-list reply.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_ZanMbr extends ET_Base {

    public static final int TASKID_ZANMBRLIST = UUID.randomUUID().hashCode();  //点赞的人

    /**
     * 不覆盖该函数，则进行httpResponse的客户端验证及异常处理
     *
     * @param tag
     * @param httpResponse
     */
    public ET_ZanMbr(int tag, MedicineBaseModelBody httpResponse) {
        super(tag, httpResponse);
    }


}
