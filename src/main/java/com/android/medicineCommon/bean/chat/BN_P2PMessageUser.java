package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_P2PMessageUser extends MedicineBaseModel {

	/**
	 * @param body
	 *            the body to set
	 */
	public void setBody(BN_P2PMessageUserBody body) {
		this.body = body;
	}

	/**
	 * @return the body
	 */
	public BN_P2PMessageUserBody getBody() {
		return body;
	}

	/**
	 * Only an eventType constructor is provided, the same as for BN_P2PMessageStore.
	 */
	public BN_P2PMessageUser(String eventType) {
		super(eventType);
	}

	private BN_P2PMessageUserBody body;
}
