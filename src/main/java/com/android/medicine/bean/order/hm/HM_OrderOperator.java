/*
 * Holds the values for one action on an order in public fields, all set by the constructor.
 */
package com.android.medicine.bean.order.hm;

import com.android.devModel.HttpParamsModel;

public class HM_OrderOperator extends HttpParamsModel {


    public String token;
    public String orderId;
    /**
     * Action code as a plain int with no values defined here; the constructor takes rejectReason
     * and confirmCode whatever the code is.
     */
    public int operate;
    public String rejectReason;
    public String confirmCode;


    public HM_OrderOperator(String token, String orderId, int operate, String rejectReason, String confirmCode) {
        this.token = token;
        this.orderId = orderId;
        this.operate = operate;
        this.rejectReason = rejectReason;
        this.confirmCode = confirmCode;
    }
}
