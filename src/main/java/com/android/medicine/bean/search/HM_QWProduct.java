/*
 * Request parameters for a product lookup, either by barcode alone or with key, page, page size
 * and group id. The one-argument form leaves key and groupId null and both paging ints at 0.
 */
package com.android.medicine.bean.search;

import com.android.devModel.HttpParamsModel;

public class HM_QWProduct extends HttpParamsModel {
    public String barcode;//不为空，根据条码查询
    public String key;
    public int page;
    public int pageSize;
    public String groupId;

    public HM_QWProduct(String barcode) {
        this.barcode = barcode;
    }

    public HM_QWProduct(String barcode, String key, int page, int pageSize, String groupId) {
        this.key = key;
        this.page = page;
        this.pageSize = pageSize;
        this.barcode = barcode;
        this.groupId = groupId;
    }
}
