/*
 * Response body holding the list of BN_HealthyCountData entries; the list is null until setList is
 * called.
 */
package com.android.medicine.bean.qa;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_HealthyCountBody extends MedicineBaseModelBody {

    private List<BN_HealthyCountData> list;

    public List<BN_HealthyCountData> getList() {
        return list;
    }

    public void setList(List<BN_HealthyCountData> list) {
        this.list = list;
    }
}
