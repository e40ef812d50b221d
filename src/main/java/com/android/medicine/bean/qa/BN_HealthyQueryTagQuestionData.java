package com.android.medicine.bean.qa;

import java.util.List;

/**
 * A question found by keyword, with the ranges of the keyword in it.
 */
public class BN_HealthyQueryTagQuestionData {

    private String id;
    private String question;
    private List<BN_QuestionHlPosition> hlPositions;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    /**
     * Ranges index into question. For example, start 3 with length 2 covers characters 3 and 4.
     */
    public List<BN_QuestionHlPosition> getHlPositions() {
        return hlPositions;
    }
}
