/*
 * Response wrapper for a disease query by keyword id.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_DiseaseQueryDiseaseByKwId extends MedicineBaseModel {

	/**
	 * Typed as the ProductByKwId body, so its list holds BN_DiseaseQueryProductByKwIdBodyData
	 * entries.
	 */
	private BN_DiseaseQueryProductByKwIdBody body;

	public BN_DiseaseQueryProductByKwIdBody getBody() {
		return body;
	}

	public void setBody(BN_DiseaseQueryProductByKwIdBody body) {
		this.body = body;
	}

}
