/*
 * Wraps the reply of the tag question query in one BN_HealthyQueryTagQuestionBody, which stays
 * null until setBody is called.
 */
package com.android.medicine.bean.qa;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * desc   :健康圈子首页 根据标签查询问题
 */
public class BN_HealthyQueryTagQuestion extends MedicineBaseModel {


    private BN_HealthyQueryTagQuestionBody body;

    public BN_HealthyQueryTagQuestionBody getBody() {
        return body;
    }

    public void setBody(BN_HealthyQueryTagQuestionBody body) {
        this.body = body;
    }
}
