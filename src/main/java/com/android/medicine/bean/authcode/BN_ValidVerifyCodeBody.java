/*
 * Adds no fields or methods, so it carries only what MedicineBaseModelBody itself holds.
 */
package com.android.medicine.bean.authcode;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_ValidVerifyCodeBody extends MedicineBaseModelBody {
}
