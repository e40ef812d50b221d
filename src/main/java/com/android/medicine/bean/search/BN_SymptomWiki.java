/*
 * Response extending MedicineBaseModel whose body carries the symptom wiki entries; no toString
 * override is declared.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 症状wiki返回
 * */
public class BN_SymptomWiki extends MedicineBaseModel {

	private BN_SymptomWikiBody body;

	public BN_SymptomWikiBody getBody() {
		return body;
	}

	public void setBody(BN_SymptomWikiBody body) {
		this.body = body;
	}

}
