/*
 * Response body for the server-time request; MApplication reads check_timestamp to work out the
 * clock offset.
 */
package com.android.application;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_ServerTime extends MedicineBaseModelBody {
    private long check_timestamp;

    public long getCheck_timestamp() {
        return check_timestamp;
    }

    public void setCheck_timestamp(long check_timestamp) {
        this.check_timestamp = check_timestamp;
    }
}
