/*
 * Wraps a response body under an int tag; its task id, random per run, marks the user-info replies
 * fetched before posting.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_UserInfo extends ET_Base {

    public static final int TASKID_USERINFO = UUID.randomUUID().hashCode();  //发帖获取用户信息

    /**
     * 不覆盖该函数，则进行httpResponse的客户端验证及异常处理
     *
     * @param tag
     * @param httpResponse
     */
    public ET_UserInfo(int tag, MedicineBaseModelBody httpResponse) {
        super(tag, httpResponse);
    }


}
