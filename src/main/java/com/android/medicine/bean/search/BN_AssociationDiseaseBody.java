/*
 * Response body holding a list of associated disease entries.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_AssociationDiseaseBody extends MedicineBaseModelBody {

	/**
	 * Null when never set; no empty list is substituted, so callers check before iterating.
	 */
	private List<BN_AssociationDiseaseBodyData> list;

	public List<BN_AssociationDiseaseBodyData> getList() {
		return list;
	}

	public void setList(List<BN_AssociationDiseaseBodyData> list) {
		this.list = list;
	}
		
}
