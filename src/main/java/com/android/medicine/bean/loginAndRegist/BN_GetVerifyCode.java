/*
 * Response model that hands its event type to MedicineBaseModel and wraps a BN_GetVerifyCodeBody.
 * The body is null until setBody runs.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_GetVerifyCode extends MedicineBaseModel {

	public BN_GetVerifyCode(String eventType) {
		super(eventType);
	}

	private BN_GetVerifyCodeBody body;

	public BN_GetVerifyCodeBody getBody() {
		return body;
	}

	public void setBody(BN_GetVerifyCodeBody body) {
		this.body = body;
	}

}
