/*
 * Event type that only forwards a task id and a body to ET_Base's constructor, adding no state of
 * its own.
 */
package com.android.medicine.bean.coupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_ProductSearch extends ET_Base {
    public ET_ProductSearch(int id, MedicineBaseModelBody body) {
        super(id, body);
    }
}
