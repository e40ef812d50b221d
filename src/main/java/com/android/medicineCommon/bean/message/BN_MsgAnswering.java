/*
 * Wrapper for a BN_MsgWaitAnswerBody, the same body type that BN_MsgWaitAnswer uses, so both carry
 * the same payload shape. An optional eventType goes to the superclass.
 */
package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_MsgAnswering extends MedicineBaseModel {
    private BN_MsgWaitAnswerBody body;

    public BN_MsgAnswering() {
    }

    public BN_MsgAnswering(String eventType) {
        super(eventType);
    }

    public BN_MsgWaitAnswerBody getBody() {
        return body;
    }

    public void setBody(BN_MsgWaitAnswerBody body) {
        this.body = body;
    }
}
