/*
 * Response model that forwards its event type to MedicineBaseModel and holds a BN_LoginResultBody.
 * The body is null until it is set.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_LoginResult extends MedicineBaseModel {

	public BN_LoginResult(String eventType) {
		super(eventType);
	}

	private BN_LoginResultBody body;

	public BN_LoginResultBody getBody() {
		return body;
	}

	public void setBody(BN_LoginResultBody body) {
		this.body = body;
	}

}
