/*
 * Response wrapper for a disease formula detail, with three constructors forwarding to
 * MedicineBaseModel.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_DiseaseFormulaDetail extends MedicineBaseModel {

	private BN_DiseaseFormulaDetailBody body;

	public BN_DiseaseFormulaDetailBody getBody() {
		return body;
	}

	public void setBody(BN_DiseaseFormulaDetailBody body) {
		this.body = body;
	}

	public BN_DiseaseFormulaDetail() {
		super();
	}

	/**
	 * @param resultCode
	 */
	public BN_DiseaseFormulaDetail(int resultCode) {
		// Passes resultCode to the matching superclass constructor; body stays null.
		super(resultCode);
	}
	
	/**
	 * @param eventType
	 */
	public BN_DiseaseFormulaDetail(String eventType) {
		// Passes the event type to the superclass string constructor.
		super(eventType);
	}
	
}
