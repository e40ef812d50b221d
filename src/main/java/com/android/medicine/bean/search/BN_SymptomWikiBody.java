/*
 * Body holding the list of symptom wiki entries. The list is null until set and is shared by
 * reference with callers.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_SymptomWikiBody extends MedicineBaseModelBody {

	private List<BN_SymptomWikiBodyData> list;

	public List<BN_SymptomWikiBodyData> getList() {
		return list;
	}

	public void setList(List<BN_SymptomWikiBodyData> list) {
		this.list = list;
	}

}
