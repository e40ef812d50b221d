/*
 * Paged request parameters: token, page number and page size, each stored as passed.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_MyPostList extends HttpParamsModel {
    public String token;
    public int page;
    public int pageSize;

    public HM_MyPostList(String token, int page, int pageSize) {
        this.token = token;
        this.page = page;
        this.pageSize = pageSize;
    }
}
