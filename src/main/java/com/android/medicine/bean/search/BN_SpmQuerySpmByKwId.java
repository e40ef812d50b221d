/*
 * Response extending MedicineBaseModel whose body holds the symptom list returned for a keyword id
 * query.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_SpmQuerySpmByKwId extends MedicineBaseModel {

	private BN_SpmQuerySpmByKwIdBody body;

	public BN_SpmQuerySpmByKwIdBody getBody() {
		return body;
	}

	public void setBody(BN_SpmQuerySpmByKwIdBody body) {
		this.body = body;
	}

}
