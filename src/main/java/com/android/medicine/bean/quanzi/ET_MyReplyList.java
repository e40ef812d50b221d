/*
 * Wraps a reply-list response body under an int tag, passing both straight to ET_Base, which
 * handles response checking since nothing here overrides it.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_MyReplyList extends ET_Base {

    public static final int TASKID_MYREPLYLIST = UUID.randomUUID().hashCode();  //我的回复

    /**
     * 不覆盖该函数，则进行httpResponse的客户端验证及异常处理
     *
     * @param tag
     * @param httpResponse
     */
    public ET_MyReplyList(int tag, MedicineBaseModelBody httpResponse) {
        super(tag, httpResponse);
    }


}
