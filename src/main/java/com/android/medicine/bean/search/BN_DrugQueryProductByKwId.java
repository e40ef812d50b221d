/*
 * Response wrapper for fetching drug information by keyword id.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 
 * @描述 根据Id获取药品信息
 */
public class BN_DrugQueryProductByKwId extends MedicineBaseModel {

	/**
	 * Holds the list body; null until setBody runs.
	 */
	private BN_DrugQueryProductByKwIdBody body;

	public BN_DrugQueryProductByKwIdBody getBody() {
		return body;
	}

	public void setBody(BN_DrugQueryProductByKwIdBody body) {
		this.body = body;
	}
	
}
