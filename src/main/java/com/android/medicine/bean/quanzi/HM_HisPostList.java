package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * Paged request for the posts of the user userId (the inherited parameter).
 */
public class HM_HisPostList extends HttpParamsModel {

    public int page;
    public int pageSize;

    public HM_HisPostList(String userId, int page, int pageSize) {
        // userId is the inherited field of HttpParamsModel. page and pageSize are stored
        // unchecked.
        this.userId = userId;
        this.page = page;
        this.pageSize = pageSize;
    }
}
