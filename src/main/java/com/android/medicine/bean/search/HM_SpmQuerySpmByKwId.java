/*
 * Request parameters for the symptom list by keyword id. All three values come from the single
 * constructor and stay public and mutable.
 */
package com.android.medicine.bean.search;

import com.android.devModel.HttpParamsModel;

public class HM_SpmQuerySpmByKwId extends HttpParamsModel {
    public String kwId;
    public int currPage;
    public int pageSize;

    public HM_SpmQuerySpmByKwId(String kwId, int currPage, int pageSize) {
        this.kwId = kwId;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
