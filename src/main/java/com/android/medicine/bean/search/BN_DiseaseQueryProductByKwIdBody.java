/*
 * Body holding the results of a keyword-id query as a list of
 * BN_DiseaseQueryProductByKwIdBodyData.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DiseaseQueryProductByKwIdBody extends MedicineBaseModelBody {

	/**
	 * Null when never set; no empty list is put in its place.
	 */
	private List<BN_DiseaseQueryProductByKwIdBodyData> list;

	public List<BN_DiseaseQueryProductByKwIdBodyData> getList() {
		return list;
	}

	public void setList(List<BN_DiseaseQueryProductByKwIdBodyData> list) {
		this.list = list;
	}

}
