/*
 * Response model that wraps version information in a body field on top of the common base model.
 */
package com.android.medicine.upgrade;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_LastVersionInfoAll extends MedicineBaseModel {
    private BN_VersionInfo body;

    public BN_VersionInfo getBody() {
        return body;
    }

    public void setBody(BN_VersionInfo body) {
        this.body = body;
    }
}
