/*
 * Holds the search keyword and token for one count request, both set by the constructor.
 */
package com.android.medicine.bean.qa.hm;

import com.android.devModel.HttpParamsModel;

/**
 * desc   :精选数量统计
 */

public class HM_HealthyCountQuestions extends HttpParamsModel {
    public String keyword;
    public String token;

    public HM_HealthyCountQuestions(String keyword, String token) {
        this.keyword = keyword;
        this.token = token;
    }
}
