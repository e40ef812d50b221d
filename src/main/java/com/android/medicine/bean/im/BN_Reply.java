/*
 * Response model wrapping one BN_ReplyBody, which stays null until setBody is called.
 */
package com.android.medicine.bean.im;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 功能描述:回复列表返回
 */
public class BN_Reply extends MedicineBaseModel {
    // 消息体
    private  BN_ReplyBody body;

    public BN_ReplyBody getBody() {
        return body;
    }

    public void setBody(BN_ReplyBody body) {
        this.body = body;
    }




}
