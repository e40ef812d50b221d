/*
 * Response body holding one boolean flag with a getter and setter; the flag reads false until
 * setDomainFlag is called.
 */
package com.android.medicine.bean.domain;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_DomainCheck extends MedicineBaseModelBody {
    private boolean domainFlag;

    public boolean isDomainFlag() {
        return domainFlag;
    }

    public void setDomainFlag(boolean domainFlag) {
        this.domainFlag = domainFlag;
    }
}
