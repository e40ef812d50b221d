package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * Account found for a mobile number.
 */
public class BN_GetAccountByMobileBody extends MedicineBaseModelBody {

	private String mobile;
	/** 账号类型 */
	private int type;

	public String getMobile() {
		return mobile;
	}

	/**
	 * Returned as a plain int. No account type value is named here.
	 */
	public int getType() {
		return type;
	}
}
