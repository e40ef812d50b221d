/*
 * Holds the tag name, keyword and paging values for one question query, set once by the
 * constructor.
 */
package com.android.medicine.bean.qa.hm;

import com.android.devModel.HttpParamsModel;

/**
 * desc   : 根据标签查询问题
 */

public class HM_HealthyQueryTagQuestion extends HttpParamsModel {

    public String classifyName;
    public String keyword;
    public int currPage;
    public int pageSize;
    public String token;

    /**
     * The token comes first although its field is declared last; currPage and pageSize are stored
     * unchecked, so zero or negative values pass through.
     */
    public HM_HealthyQueryTagQuestion(String token, String classifyName, String keyword, int currPage, int pageSize) {
        this.token = token;
        this.classifyName = classifyName;
        this.keyword = keyword;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }


}
