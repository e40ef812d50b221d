/*
 * Paged request parameters for the reply list, holding token, page and page size exactly as given.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_MyReplyList extends HttpParamsModel {
    public String token;
    public int page;
    public int pageSize;

    public HM_MyReplyList(String token, int page, int pageSize) {
        this.token = token;
        this.page = page;
        this.pageSize = pageSize;
    }

}
