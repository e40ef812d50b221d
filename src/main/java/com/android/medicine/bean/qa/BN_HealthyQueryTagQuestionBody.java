/*
 * Response body carrying a list of BN_HealthyQueryTagQuestionData; getList returns the stored list
 * itself, not a copy, so changes made through it show here.
 */
package com.android.medicine.bean.qa;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_HealthyQueryTagQuestionBody extends MedicineBaseModelBody {

    private List<BN_HealthyQueryTagQuestionData> list;

    public List<BN_HealthyQueryTagQuestionData> getList() {
        return list;
    }

    public void setList(List<BN_HealthyQueryTagQuestionData> list) {
        this.list = list;
    }
}
