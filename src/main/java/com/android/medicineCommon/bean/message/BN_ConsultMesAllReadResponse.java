/*
 * Pairs a MedicineBaseModel with the empty all-read body. Here body is package-private rather than
 * private.
 */
package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_ConsultMesAllReadResponse extends MedicineBaseModel {
    BN_ConsultMesAllReadBody body;

    public BN_ConsultMesAllReadBody getBody() {
        return body;
    }

    public void setBody(BN_ConsultMesAllReadBody body) {
        this.body = body;
    }
}
