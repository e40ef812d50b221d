/*
 * Response model that forwards its event type to MedicineBaseModel and wraps one
 * BN_QueryAccountRegistedBody. The body stays null until setBody is called.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_QueryAccountRegisted extends MedicineBaseModel {

	public BN_QueryAccountRegisted(String eventType) {
		super(eventType);
	}

	private BN_QueryAccountRegistedBody body;

	public BN_QueryAccountRegistedBody getBody() {
		return body;
	}

	public void setBody(BN_QueryAccountRegistedBody body) {
		this.body = body;
	}

}
