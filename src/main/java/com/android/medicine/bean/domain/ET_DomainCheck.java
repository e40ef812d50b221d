/*
 * Event type carrying an id and body to ET_Base, plus two task ids for telling its requests apart.
 */
package com.android.medicine.bean.domain;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_DomainCheck extends ET_Base {
    /**
     * Each id is the hash of a fresh random UUID, so the values change every process run and are
     * only comparable within that run, never stored.
     */
    public static final int TASKID_DOMAIN_CHECK = UUID.randomUUID().hashCode();
    public static final int TASKID_DOMAIN_CHECK_2 = UUID.randomUUID().hashCode();
    public ET_DomainCheck(int id, MedicineBaseModelBody body) {
        super(id, body);
    }
}
