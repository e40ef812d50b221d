/*
 * Empty response body that adds no fields to MedicineBaseModelBody.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_ResetPasswordBody extends MedicineBaseModelBody {

}
