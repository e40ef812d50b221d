/*
 * Paged request parameters: token, current page and page size, stored as passed with no bounds
 * checks.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_GetCollectionPost extends HttpParamsModel {
    public String token;
    public int currPage;
    public int pageSize;

    public HM_GetCollectionPost(String token, int currPage, int pageSize) {
        this.token = token;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
