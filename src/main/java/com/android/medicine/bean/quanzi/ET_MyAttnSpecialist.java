/*
 * Wraps a tagged response body; two run-random task ids let a receiver tell which of its two list
 * requests an event answers.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_MyAttnSpecialist extends ET_Base {

    /**
     * Random per class load, so never persist or hard-code the number itself.
     */
    public static final int TASKID_MYATTENSPECIALIST = UUID.randomUUID().hashCode();  //我关注的专家列表

    public static final int TASKID_HISATTENSPECIALIST = UUID.randomUUID().hashCode();  //Ta关注的专家列表

    /**
     * 不覆盖该函数，则进行httpResponse的客户端验证及异常处理
     *
     * @param tag
     * @param httpResponse
     */
    public ET_MyAttnSpecialist(int tag, MedicineBaseModelBody httpResponse) {
        super(tag, httpResponse);
    }

}
