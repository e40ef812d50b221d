/*
 * Empty response body that adds no fields to MedicineBaseModelBody.
 */
package com.android.medicine.bean.savelog;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_UserSaveLogBody extends MedicineBaseModelBody {

	public BN_UserSaveLogBody() {
		super();
	}
}
