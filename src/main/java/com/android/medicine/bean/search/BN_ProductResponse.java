/*
 * Product search response whose body is a BN_ProductBody. Besides the no-argument constructor, it
 * offers one that passes an event type string to the MedicineBaseModel constructor.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_ProductResponse extends MedicineBaseModel {

	private BN_ProductBody body;

	public BN_ProductResponse() {
	}

	public BN_ProductResponse(String eventType) {
		super(eventType);
	}

	public BN_ProductBody getBody() {
		return body;
	}

	public void setBody(BN_ProductBody body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "BN_ProductResponse [body=" + body + "]";
	}

}
