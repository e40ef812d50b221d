/*
 * Model that wraps a BN_SendMessageBody. Each of its three constructors forwards to a
 * MedicineBaseModel constructor, taking no argument, an int resultCode or a String eventType.
 */
package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_SendMessage extends MedicineBaseModel {

	private BN_SendMessageBody body;

	public BN_SendMessage() {
		super();
	}

	public BN_SendMessage(int resultCode) {
		super(resultCode);
	}

	public BN_SendMessage(String eventType) {
		super(eventType);
	}

	public BN_SendMessageBody getBody() {
		return body;
	}

	/**
	 * @param body
	 *            the body to set
	 */
	public void setBody(BN_SendMessageBody body) {
		this.body = body;
	}

}
