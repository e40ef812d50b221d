/*
 * Response extending MedicineBaseModel with a BN_ProductFactoryBody. That body declares no
 * toString, so this toString prints the body's default Object form.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_ProductFactoryResponse  extends MedicineBaseModel{
	
	private BN_ProductFactoryBody body;

	public BN_ProductFactoryBody getBody() {
		return body;
	}

	public void setBody(BN_ProductFactoryBody body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "BN_ProductFactoryResponse [body=" + body + "]";
	}
	
	
}
