/*
 * Response wrapper whose body holds the disease association list; getBody returns null until
 * setBody is called.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_AssociationDisease extends MedicineBaseModel {

	private BN_AssociationDiseaseBody body;

	public BN_AssociationDiseaseBody getBody() {
		return body;
	}

	public void setBody(BN_AssociationDiseaseBody body) {
		this.body = body;
	}
}
