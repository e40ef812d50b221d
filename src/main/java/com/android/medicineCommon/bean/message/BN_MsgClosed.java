/*
 * Wrapper for a BN_MsgClosedBody. Besides the no-argument and String constructors, it accepts a
 * SpecialLogicEventType and passes it straight to the matching superclass constructor.
 */
package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.SpecialLogicEventType;

public class BN_MsgClosed extends MedicineBaseModel {
    private BN_MsgClosedBody body;

    public BN_MsgClosed() {
    }

    public BN_MsgClosed(String eventType) {
        super(eventType);
    }

    public BN_MsgClosed(SpecialLogicEventType specialLogicEventType) {
        super(specialLogicEventType);
    }

    public BN_MsgClosedBody getBody() {
        return body;
    }

    public void setBody(BN_MsgClosedBody body) {
        this.body = body;
    }
}
