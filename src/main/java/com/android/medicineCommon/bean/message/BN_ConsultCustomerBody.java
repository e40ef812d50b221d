/*
 * Body of a consult list: a list of ConsultPharmacist records plus lastTimestamp, which is kept as
 * a String. The accessors pass the references through unchanged, so a missing list reads as null
 * rather than empty.
 */
package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.ConsultPharmacist;

import java.util.List;

public class BN_ConsultCustomerBody extends MedicineBaseModelBody {
    private String lastTimestamp;
    private List<ConsultPharmacist> consults;

    public String getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(String lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public List<ConsultPharmacist> getConsults() {
        return consults;
    }

    public void setConsults(List<ConsultPharmacist> consults) {
        this.consults = consults;
    }
}
