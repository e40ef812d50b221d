/*
 * Wrapper for a BN_MsgWaitAnswerBody with an optional eventType passed to the superclass. It
 * matches BN_MsgAnswering member for member.
 */
package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_MsgWaitAnswer extends MedicineBaseModel {
    private BN_MsgWaitAnswerBody body;

    public BN_MsgWaitAnswer() {
    }

    public BN_MsgWaitAnswer(String eventType) {
        super(eventType);
    }

    public BN_MsgWaitAnswerBody getBody() {
        return body;
    }

    public void setBody(BN_MsgWaitAnswerBody body) {
        this.body = body;
    }
}
