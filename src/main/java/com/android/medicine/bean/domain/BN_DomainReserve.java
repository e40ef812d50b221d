package com.android.medicine.bean.domain;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * Reserve domains the app switches to when its own domain is blocked.
 */
public class BN_DomainReserve extends MedicineBaseModelBody {

    /**
     * Nothing in this class assigns these fields. A domain the answer leaves out stays null.
     */
    private String apiDomain;
    private String h5Domain;

    public String getApiDomain() {
        return apiDomain;
    }

    public String getH5Domain() {
        return h5Domain;
    }
}
