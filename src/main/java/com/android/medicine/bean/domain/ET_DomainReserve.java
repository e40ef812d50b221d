/*
 * Event type carrying an id and body to ET_Base, with one task id constant.
 */
package com.android.medicine.bean.domain;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_DomainReserve extends ET_Base {
    /**
     * Hashed from a random UUID, so the value differs on every run and is only comparable within
     * the same process.
     */
    public static final int TASKID_DOMAIN_RESERVE = UUID.randomUUID().hashCode();
    public ET_DomainReserve(int id, MedicineBaseModelBody body) {
        super(id, body);
    }
}
