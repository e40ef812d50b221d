/*
 * Wraps the reply to a question-detail request in one BN_HealthyDetailBody, exposed through
 * getBody and setBody.
 */
package com.android.medicine.bean.qa;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_HealthyDetail extends MedicineBaseModel {
    private BN_HealthyDetailBody body;

    public BN_HealthyDetailBody getBody() {
        return body;
    }

    public void setBody(BN_HealthyDetailBody body) {
        this.body = body;
    }
}
