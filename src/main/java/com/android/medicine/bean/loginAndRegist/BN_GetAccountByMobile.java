/*
 * Response model that passes its event type up to MedicineBaseModel and carries one
 * BN_GetAccountByMobileBody. The body stays null until setBody is called.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_GetAccountByMobile extends MedicineBaseModel {

	public BN_GetAccountByMobile(String eventType) {
		super(eventType);
	}

	private BN_GetAccountByMobileBody body;

	public BN_GetAccountByMobileBody getBody() {
		return body;
	}

	public void setBody(BN_GetAccountByMobileBody body) {
		this.body = body;
	}

}
