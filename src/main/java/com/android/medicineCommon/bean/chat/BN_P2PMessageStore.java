/*
 * Model that wraps a BN_P2PMessageStoreBody. Its only constructor needs an eventType and passes it
 * to MedicineBaseModel, and body stays null until setBody is called.
 */
package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_P2PMessageStore extends MedicineBaseModel {

	/**
	 * @param body
	 *            the body to set
	 */
	public void setBody(BN_P2PMessageStoreBody body) {
		this.body = body;
	}

	/**
	 * @return the body
	 */
	public BN_P2PMessageStoreBody getBody() {
		return body;
	}

	public BN_P2PMessageStore(String eventType) {
		super(eventType);
	}

	private BN_P2PMessageStoreBody body;
}
