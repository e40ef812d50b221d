/*
 * Response extending MedicineBaseModel that carries a single BN_SymptomDetailBaseInfoBody through
 * plain accessors.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_SymptomDetailBaseInfo extends MedicineBaseModel {

    private BN_SymptomDetailBaseInfoBody body;

    public BN_SymptomDetailBaseInfoBody getBody() {
        return body;
    }

    public void setBody(BN_SymptomDetailBaseInfoBody body) {
        this.body = body;
    }

}
