/*
 * Holds the single order id for a detail lookup, set by the constructor.
 */
package com.android.medicine.bean.order.hm;

import com.android.devModel.HttpParamsModel;

public class HM_QueryOrderDetail extends HttpParamsModel {
    public String orderId;

    public HM_QueryOrderDetail(String orderId) {
        this.orderId = orderId;
    }
}
