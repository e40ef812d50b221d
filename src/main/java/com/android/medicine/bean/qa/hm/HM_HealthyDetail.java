/*
 * Holds the question id and token for one detail request; the constructor takes the token first.
 */
package com.android.medicine.bean.qa.hm;

import com.android.devModel.HttpParamsModel;

public class HM_HealthyDetail extends HttpParamsModel {
    public String questionId;
    public String token;

    public HM_HealthyDetail(String token,String questionId) {
        this.questionId = questionId;
        this.token = token;
    }
}
