/*
 * Response wrapper for the disease formula list; the body is a BN_DiseaseFormulaListBody set
 * through setBody.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_DiseaseFormulaList extends MedicineBaseModel {

	private BN_DiseaseFormulaListBody body;

	public BN_DiseaseFormulaListBody getBody() {
		return body;
	}

	public void setBody(BN_DiseaseFormulaListBody body) {
		this.body = body;
	}
}
