/*
 * Body holding drug entries in a field named data rather than list.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DrugBody extends MedicineBaseModelBody {
	
	private List<BN_DrugData> data;

	public List<BN_DrugData> getData() {
		return data;
	}

	public void setData(List<BN_DrugData> data) {
		this.data = data;
	}

	/**
	 * Prints the label BN_ProductBody and the list through its own toString, e.g. BN_ProductBody
	 * [data=null] when unset.
	 */
	@Override
	public String toString() {
		return "BN_ProductBody [data=" + data + "]";
	}
	
	
}
