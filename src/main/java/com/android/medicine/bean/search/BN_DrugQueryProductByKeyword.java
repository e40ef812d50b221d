/*
 * Response wrapper for a drug search by keyword, holding a BN_DrugQueryProductByKeywordBody.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_DrugQueryProductByKeyword extends MedicineBaseModel {

	/**
	 * Null until setBody runs.
	 */
	private BN_DrugQueryProductByKeywordBody body;

	public BN_DrugQueryProductByKeywordBody getBody() {
		return body;
	}

	public void setBody(BN_DrugQueryProductByKeywordBody body) {
		this.body = body;
	}

}
