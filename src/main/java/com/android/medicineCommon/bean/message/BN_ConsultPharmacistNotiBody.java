/*
 * Body holding a list of ConsultPharmacistNoti records and a lastTimestamp string, the same shape
 * as BN_ConsultCustomerBody but with a different element type. Its accessors store and return
 * references directly, so a missing list is null.
 */
package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.consult_pharmacist_noti.ConsultPharmacistNoti;

import java.util.List;

public class BN_ConsultPharmacistNotiBody extends MedicineBaseModelBody {
    private String lastTimestamp;
    private List<ConsultPharmacistNoti> consults;

    public String getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(String lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public List<ConsultPharmacistNoti> getConsults() {
        return consults;
    }

    public void setConsults(List<ConsultPharmacistNoti> consults) {
        this.consults = consults;
    }
}
