/*
 * Detail answer for one health question, holding the question text and its answer as plain strings
 * with no setters.
 */
package com.android.medicine.bean.qa;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * One question with its HTML answer.
 */
public class BN_HealthyDetailBody extends MedicineBaseModelBody {

    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
