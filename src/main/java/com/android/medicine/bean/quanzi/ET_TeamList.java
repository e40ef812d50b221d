/*
 * Wraps a response body under an int tag; unlike its siblings it defines no task id, so callers
 * supply the tag themselves.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

/**
 * 功能描述：圈内/圈外
 */
public class ET_TeamList extends ET_Base {


    /**
     * 不覆盖该函数，则进行httpResponse的客户端验证及异常处理
     *
     * @param tag
     * @param httpResponse
     */
    public ET_TeamList(int tag, MedicineBaseModelBody httpResponse) {
        super(tag, httpResponse);
    }

}
