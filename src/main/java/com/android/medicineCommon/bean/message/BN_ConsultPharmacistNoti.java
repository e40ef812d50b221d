/*
 * Wraps a BN_ConsultPharmacistNotiBody in a MedicineBaseModel. An optional eventType string is
 * passed to the superclass constructor, and body stays null until setBody is called.
 */
package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_ConsultPharmacistNoti extends MedicineBaseModel {
    private BN_ConsultPharmacistNotiBody body;

    public BN_ConsultPharmacistNoti() {
    }

    public BN_ConsultPharmacistNoti(String eventType) {
        super(eventType);
    }

    public BN_ConsultPharmacistNotiBody getBody() {
        return body;
    }

    public void setBody(BN_ConsultPharmacistNotiBody body) {
        this.body = body;
    }
}
