/*
 * Model carrying a single long count of new official messages, set by the constructor or by
 * setNewMsgCount.
 */
package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_NewOfficialMessageCount extends MedicineBaseModel {

    private long newMsgCount;

    /**
     * @param newMsgCount
     */
    public BN_NewOfficialMessageCount(long newMsgCount) {
        super();
        this.newMsgCount = newMsgCount;

    }

    /**
     * @param newMsgCount the newMsgCount to set
     */
    public void setNewMsgCount(long newMsgCount) {
        this.newMsgCount = newMsgCount;
    }

    /**
     * @return the newMsgCount
     */
    public long getNewMsgCount() {
        return newMsgCount;
    }
     

}
