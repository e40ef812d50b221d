/*
 * Its body field is typed as the base MedicineBaseModelBody, so it can hold any body subclass, but
 * getBody returns it only as that base type.
 */
package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_UploadDeviceToken extends MedicineBaseModel {
    private MedicineBaseModelBody body;

    public MedicineBaseModelBody getBody() {
        return body;
    }

    public void setBody(MedicineBaseModelBody body) {
        this.body = body;
    }
}
