/*
 * Wraps a response body under an int tag, with one task id for the specialist request, a random
 * UUID hash fixed when the class loads.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_Specialist extends ET_Base {

    public static final int TASKID_SPECIALIST = UUID.randomUUID().hashCode();  //专家

    /**
     * 不覆盖该函数，则进行httpResponse的客户端验证及异常处理
     *
     * @param tag
     * @param httpResponse
     */
    public ET_Specialist(int tag, MedicineBaseModelBody httpResponse) {
        super(tag, httpResponse);
    }


}
