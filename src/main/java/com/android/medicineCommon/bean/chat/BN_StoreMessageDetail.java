/*
 * Model that wraps a BN_StoreMessageDetailBody and is built empty or with an eventType passed to
 * MedicineBaseModel. body stays null until setBody is called.
 */
package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_StoreMessageDetail extends MedicineBaseModel {
	public BN_StoreMessageDetail() {
		super();
	}

	public BN_StoreMessageDetail(String eventType) {
		super(eventType);
	}

	private BN_StoreMessageDetailBody body;

	public BN_StoreMessageDetailBody getBody() {
		return body;
	}

	public void setBody(BN_StoreMessageDetailBody body) {
		this.body = body;
	}
}
