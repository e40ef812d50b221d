/*
 * Response wrapper for a disease detail, with the payload in BN_DiseaseDetailBody.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_DiseaseDetail extends MedicineBaseModel {

	private BN_DiseaseDetailBody body;

	public BN_DiseaseDetailBody getBody() {
		return body;
	}

	public void setBody(BN_DiseaseDetailBody body) {
		this.body = body;
	}

	public BN_DiseaseDetail() {
		super();
	}

	/**
	 * @param eventType
	 */
	public BN_DiseaseDetail(String eventType) {
		super.setEventType(eventType);
	}
}
