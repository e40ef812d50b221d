/*
 * Serializable body holding the list of BN_SpmQuerySpmByKwIdBodyData. It declares no
 * serialVersionUID, unlike its element type, so Java's default computed value applies.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.List;

public class BN_SpmQuerySpmByKwIdBody extends MedicineBaseModelBody implements Serializable {
	private List<BN_SpmQuerySpmByKwIdBodyData> list;

	public List<BN_SpmQuerySpmByKwIdBodyData> getList() {
		return list;
	}

	public void setList(List<BN_SpmQuerySpmByKwIdBodyData> list) {
		this.list = list;
	}


}
