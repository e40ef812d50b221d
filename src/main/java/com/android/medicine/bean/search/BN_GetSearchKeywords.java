/*
 * Response extending MedicineBaseModel that carries one BN_GetSearchKeywordsBody through a plain
 * getter and setter pair.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_GetSearchKeywords extends MedicineBaseModel {
    private BN_GetSearchKeywordsBody body;

    public BN_GetSearchKeywordsBody getBody() {
        return body;
    }

    public void setBody(BN_GetSearchKeywordsBody body) {
        this.body = body;
    }
}
