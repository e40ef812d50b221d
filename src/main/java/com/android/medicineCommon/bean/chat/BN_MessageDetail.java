/*
 * Model that wraps a BN_MessageDetailBody. Both constructors pass straight to MedicineBaseModel,
 * one with an eventType and one without.
 */
package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_MessageDetail extends MedicineBaseModel {

	private BN_MessageDetailBody body;

	public BN_MessageDetail() {
		super();
	}

	public BN_MessageDetail(String eventType) {
		super(eventType);
	}

	public BN_MessageDetailBody getBody() {
		return body;
	}

	public void setBody(BN_MessageDetailBody body) {
		this.body = body;
	}
}
