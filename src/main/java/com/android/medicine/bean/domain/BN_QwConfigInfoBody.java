package com.android.medicine.bean.domain;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * Value of the config key asked for with HM_QwConfigInfo.
 */
public class BN_QwConfigInfoBody extends MedicineBaseModelBody {

    /**
     * Kept as a string whatever the key. Parsing it into a number or a flag is left to the caller.
     */
    private String value;

    public String getValue() {
        return value;
    }
}
