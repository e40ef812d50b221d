/*
 * Paged request parameters for the fan list: token, page and page size, copied without validation.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_MyFans extends HttpParamsModel {
    /**
     * 我的粉丝
     */

    public String token;
    public int page;
    public int pageSize;

    public HM_MyFans(String token, int page, int pageSize) {
        this.token = token;
        this.page = page;
        this.pageSize = pageSize;
    }
}
