/*
 * Pairs an order id with the address of its invoice image for one upload request; both are set at
 * construction.
 */
package com.android.medicine.bean.order.hm;

import com.android.devModel.HttpParamsModel;

public class HM_OrderUploadInvoice extends HttpParamsModel {
    public String orderId;
    public String invoiceUrl;

    public HM_OrderUploadInvoice(String orderId, String invoiceUrl) {
        this.orderId = orderId;
        this.invoiceUrl = invoiceUrl;
    }
}
