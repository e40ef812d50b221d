/*
 * Wraps the reply to a password change: the shared model base plus one BN_CommonBody, reached
 * through a plain getter and setter.
 */
package com.android.medicine.bean.my.accountmanage;

import com.android.medicine.bean.BN_CommonBody;
import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_PwdChange extends MedicineBaseModel {
	private BN_CommonBody body;

	public BN_CommonBody getBody() {
		return body;
	}

	public void setBody(BN_CommonBody body) {
		this.body = body;
	}

}
