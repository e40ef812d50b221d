package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * Wraps a single body; getBody returns null until setBody is called.
 */
public class BN_AddOfficialMessage extends MedicineBaseModel {
 
    /**
     * @param body the body to set
     */
    public void setBody(BN_AddOfficialMessageBody body) {
        this.body = body;
    }

    /**
     * @return the body
     */
    public BN_AddOfficialMessageBody getBody() {
        return body;
    }

    private BN_AddOfficialMessageBody body;
}
