/*
 * Wraps a response body under an int tag; its task id changes every run, so receivers must compare
 * against the constant, not a stored number.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_MyPosts extends ET_Base {

    public static final int TASKID_MYPOSTS = UUID.randomUUID().hashCode();  //我的帖子

    /**
     * 不覆盖该函数，则进行httpResponse的客户端验证及异常处理
     *
     * @param tag
     * @param httpResponse
     */
    public ET_MyPosts(int tag, MedicineBaseModelBody httpResponse) {
        super(tag, httpResponse);
    }


}
