/*
 * Wraps a BN_ConsultCustomerBody in a MedicineBaseModel. The no-argument constructor calls the
 * superclass no-argument constructor, and the other passes its eventType string up to the
 * superclass.
 */
package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_ConsultCustomerList extends MedicineBaseModel {
    private BN_ConsultCustomerBody body;

    public BN_ConsultCustomerList() {
    }

    public BN_ConsultCustomerList(String eventType) {
        super(eventType);
    }

    public BN_ConsultCustomerBody getBody() {
        return body;
    }

    public void setBody(BN_ConsultCustomerBody body) {
        this.body = body;
    }
}
