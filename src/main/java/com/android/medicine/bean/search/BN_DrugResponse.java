/*
 * Drug response extending MedicineBaseModel. toString concatenates the body, printing "null" when
 * no body has been set.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_DrugResponse extends MedicineBaseModel {

	private BN_DrugBody body;

	public BN_DrugBody getBody() {
		return body;
	}

	public void setBody(BN_DrugBody body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "BN_ProductResponse [body=" + body + "]";
	}

}
