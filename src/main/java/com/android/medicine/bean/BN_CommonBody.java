/*
 * Response body bean that adds an authStatus integer and a silencedFlag boolean to the fields of
 * MedicineBaseModelBody, read and written through plain getters and setters.
 */
package com.android.medicine.bean;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_CommonBody extends MedicineBaseModelBody{

    private int authStatus;
    private boolean silencedFlag;

    public boolean isSilencedFlag() {
        return silencedFlag;
    }

    public void setSilencedFlag(boolean silencedFlag) {
        this.silencedFlag = silencedFlag;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

}
