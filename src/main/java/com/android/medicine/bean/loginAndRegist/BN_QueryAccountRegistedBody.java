package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * Registration check of a mobile number; apiStatus 1 means registered.
 */
public class BN_QueryAccountRegistedBody extends MedicineBaseModelBody {

	/**
	 * Whether the number is registered is carried in apiStatus of the base body. loginName only
	 * adds the account name.
	 */
	private String loginName;

	public String getLoginName() {
		return loginName;
	}
}
