/*
 * Response model that passes its event type up to MedicineBaseModel and holds a
 * BN_ResetPasswordBody. The body is null until it is set.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_ResetPassword extends MedicineBaseModel {

	public BN_ResetPassword(String eventType) {
		super(eventType);
	}

	private BN_ResetPasswordBody body;

	public BN_ResetPasswordBody getBody() {
		return body;
	}

	public void setBody(BN_ResetPasswordBody body) {
		this.body = body;
	}

}
