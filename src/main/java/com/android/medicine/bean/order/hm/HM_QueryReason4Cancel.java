/*
 * Holds the reason-list type for one lookup; the constructor stores it and nothing checks its
 * range.
 */
package com.android.medicine.bean.order.hm;

import com.android.devModel.HttpParamsModel;

public class HM_QueryReason4Cancel extends HttpParamsModel {
    public int type;  // 1:订单拒单；2:订单取消

    public HM_QueryReason4Cancel(int type) {
        this.type = type;
    }


}
