/*
 * Holds the status, paging values and invoice filter for one order-list query, all set by the
 * constructor.
 */
package com.android.medicine.bean.order.hm;

import com.android.devModel.HttpParamsModel;

public class HM_QureyOrder extends HttpParamsModel {
    public int status;
    public String token;
    public int page;
    public int pageSize;
    public int uploadInvoice;   // 是否待上传发票  1:待上传发票   其他：不传入该参数查询

    /**
     * Arguments run token, status, page, pageSize, uploadInvoice, which differs from the field
     * order, so match by position.
     */
    public HM_QureyOrder(String token, int status, int page, int pageSize, int uploadInvoice) {
        this.status = status;
        this.token = token;
        this.page = page;
        this.pageSize = pageSize;
        this.uploadInvoice = uploadInvoice;

    }




}
