/*
 * Wraps the reply for the home-page tag counts in one BN_HealthyCountBody, read and written
 * through getBody and setBody.
 */
package com.android.medicine.bean.qa;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * desc   :健康圈子首页 标签展示
 */
public class BN_HealthyCount extends MedicineBaseModel {

    private BN_HealthyCountBody body;

    public BN_HealthyCountBody getBody() {
        return body;
    }

    public void setBody(BN_HealthyCountBody body) {
        this.body = body;
    }
}
