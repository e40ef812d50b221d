/*
 * Response body holding a list of notices under the field name notices, read and replaced through
 * a getter and a setter.
 */
package com.android.medicineCommon.bean.message.store;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * @description消息列表返回值
 */
public class BN_PersonNoticeBody extends MedicineBaseModelBody {

    private List<BN_MessageNew> notices;

    /**
     * Returns null until a list is set.
     */
    public List<BN_MessageNew> getNotices() {
        return notices;
    }

    public void setNotices(List<BN_MessageNew> notices) {
        this.notices = notices;
    }
}
