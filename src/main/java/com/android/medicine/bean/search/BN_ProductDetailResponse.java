/*
 * Response extending MedicineBaseModel whose body is a single BN_ProductDetailData rather than a
 * list. toString shows that body, or null if it was never set.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 
 * @desc 药品详情返回实体
 */
public class BN_ProductDetailResponse extends MedicineBaseModel{

	private BN_ProductDetailData body;

	public BN_ProductDetailData getBody() {
		return body;
	}

	public void setBody(BN_ProductDetailData body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "BN_ProductDetailResponse [body=" + body + "]";
	}

	
}
