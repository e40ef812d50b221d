/*
 * Response model wrapping a body with sessions and an unread count; it can be built empty or with
 * an event type passed to the parent constructor.
 */
package com.android.medicineCommon.bean.message.user;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_UserMsgP2P extends MedicineBaseModel {


    private BN_UserMsgP2PBody body;

    public BN_UserMsgP2P() {
        super();
    }

    public BN_UserMsgP2P(String eventType) {
        super(eventType);
    }

    public BN_UserMsgP2PBody getBody() {
        return body;
    }

    public void setBody(BN_UserMsgP2PBody body) {
        this.body = body;
    }
}
