/*
 * Body holding drug entries for a keyword-id lookup as BN_DrugQueryProductByKwIdBodyData items.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DrugQueryProductByKwIdBody extends MedicineBaseModelBody {

	
	private List<BN_DrugQueryProductByKwIdBodyData> list;

	public List<BN_DrugQueryProductByKwIdBodyData> getList() {
		return list;
	}

	/**
	 * Stores the reference unchanged; passing null clears the list.
	 */
	public void setList(List<BN_DrugQueryProductByKwIdBodyData> list) {
		this.list = list;
	}
}
