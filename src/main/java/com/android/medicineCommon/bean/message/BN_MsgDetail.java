/*
 * Wrapper holding a BN_MsgDetailBody, which declares no fields, and it has only the default
 * constructor.
 */
package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_MsgDetail extends MedicineBaseModel {
    private BN_MsgDetailBody body;

    public BN_MsgDetailBody getBody() {
        return body;
    }

    public void setBody(BN_MsgDetailBody body) {
        this.body = body;
    }
}
