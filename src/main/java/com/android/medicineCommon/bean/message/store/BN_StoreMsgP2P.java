/*
 * Response model wrapping a body of sessions; it can be built empty or with an event type that is
 * handed to the parent constructor.
 */
package com.android.medicineCommon.bean.message.store;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_StoreMsgP2P extends MedicineBaseModel {


    private BN_StoreMsgP2PBody body;

    public BN_StoreMsgP2P() {
        super();
    }

    public BN_StoreMsgP2P(String eventType) {
        super(eventType);
    }

    public BN_StoreMsgP2PBody getBody() {
        return body;
    }

    public void setBody(BN_StoreMsgP2PBody body) {
        this.body = body;
    }
}
