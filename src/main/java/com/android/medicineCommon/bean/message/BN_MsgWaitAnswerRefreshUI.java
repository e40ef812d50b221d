/*
 * Unlike the other wrappers, its only constructor needs both the BN_MsgWaitAnswerBody and an
 * eventType, so it cannot be built empty.
 */
package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 刷新云端数据
 */
public class BN_MsgWaitAnswerRefreshUI extends MedicineBaseModel {
    private BN_MsgWaitAnswerBody body;

    public BN_MsgWaitAnswerBody getBody() {
        return body;
    }

    public void setBody(BN_MsgWaitAnswerBody body) {
        this.body = body;
    }

    public BN_MsgWaitAnswerRefreshUI(BN_MsgWaitAnswerBody body, String eventType) {
        super(eventType);
        this.body = body;
    }
}
