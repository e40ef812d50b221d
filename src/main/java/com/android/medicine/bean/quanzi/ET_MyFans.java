/*
 * Wraps a response body under an int tag; its task id, a hash of a random UUID fixed at class
 * load, marks fan-list replies.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_MyFans extends ET_Base {

    public static final int TASKID_MYFANS = UUID.randomUUID().hashCode();  //我的粉丝

    /**
     * 不覆盖该函数，则进行httpResponse的客户端验证及异常处理
     *
     * @param tag
     * @param httpResponse
     */
    public ET_MyFans(int tag, MedicineBaseModelBody httpResponse) {
        super(tag, httpResponse);
    }


}
