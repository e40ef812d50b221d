/*
 * Request parameters for keyword lookup with a type selector and paging. type is a plain int with
 * no codes defined here, so any value is stored unchecked.
 */
package com.android.medicine.bean.search;

import com.android.devModel.HttpParamsModel;

public class HM_GetSearchKeywords extends HttpParamsModel {
    public int type;
    public String keyword;

    /**
     * 当前页
     */
    public int currPage;

    /**
     * 每页条数
     */
    public int pageSize;

    public HM_GetSearchKeywords(String keyword, int type, int currPage, int pageSize) {
        this.keyword = keyword;
        this.type = type;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
