/*
 * Response model that passes its event type to MedicineBaseModel and carries one
 * BN_LogoutResultBody. Before setBody is called, getBody returns null.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 *  退出记录
 */
public class BN_LogoutResult extends MedicineBaseModel {

    public BN_LogoutResult(String eventType) {
        super(eventType);
    }

    private BN_LogoutResultBody body;

    public BN_LogoutResultBody getBody() {
        return body;
    }

    public void setBody(BN_LogoutResultBody body) {
        this.body = body;
    }
}
