/*
 * Response model wrapping a BN_SystemGetLastVersionBody; the event type string goes to
 * MedicineBaseModel, and body stays null until set.
 */
package com.android.medicine.bean.version;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * @内容：表示 (app/system/getLastVersion)接口的返回值
 */
public class BN_SystemGetLastVersion extends MedicineBaseModel {

    private BN_SystemGetLastVersionBody body;

    public BN_SystemGetLastVersionBody getBody() {
        return body;
    }

    public void setBody(BN_SystemGetLastVersionBody body) {
        this.body = body;
    }

    public BN_SystemGetLastVersion(String eventType) {
        super(eventType);
    }

}
