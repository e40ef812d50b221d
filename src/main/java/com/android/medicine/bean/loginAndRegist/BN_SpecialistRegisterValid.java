/*
 * Response body with one boolean flag, read through isExists() and written through setIsExists.
 * The flag is false until it is set.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_SpecialistRegisterValid extends MedicineBaseModelBody {

	private boolean isExists;

	public boolean isExists() {
		return isExists;
	}

	public void setIsExists(boolean isExists) {
		this.isExists = isExists;
	}

}
