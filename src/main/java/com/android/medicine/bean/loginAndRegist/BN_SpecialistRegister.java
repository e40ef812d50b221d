/*
 * Registration answer for an expert account that carries only the session token and passport id,
 * both read-only.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 专家注册返回
 */
public class BN_SpecialistRegister extends MedicineBaseModelBody {

	private String token;
	private String passportId;

	public String getToken() {
		return token;
	}

	public String getPassportId() {
		return passportId;
	}
}
