/*
 * Holds one refund application's values in public fields, set once by the constructor.
 */
package com.android.medicine.bean.order.hm;

import com.android.devModel.HttpParamsModel;

import java.math.BigDecimal;

/**
 * desc   :退款申请
 */

public class HM_SubmitRefund extends HttpParamsModel {
    public String token;
    public String orderId;
    /**
     * BigDecimal keeps the amount exact, so 12.30 stays 12.30 rather than a binary approximation
     * of it.
     */
    public BigDecimal amount;
    public String remark;

    public HM_SubmitRefund(String token, String orderId, BigDecimal amount, String remark) {
        this.token = token;
        this.orderId = orderId;
        this.amount = amount;
        this.remark = remark;
    }
}
