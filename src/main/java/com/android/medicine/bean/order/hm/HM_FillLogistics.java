/*
 * Holds the order id, carrier name and code, and waybill number for one logistics entry, set once
 * by the constructor.
 */
package com.android.medicine.bean.order.hm;

import com.android.devModel.HttpParamsModel;

/**
 * desc   : 填写物流信息
 */
public class HM_FillLogistics extends HttpParamsModel {

    public String orderId;
    public String company;
    public String companyCode;
    public String billNo;

    public HM_FillLogistics(String orderId, String company, String companyCode, String billNo) {
        this.orderId = orderId;
        this.company = company;
        this.companyCode = companyCode;
        this.billNo = billNo;
    }

}
