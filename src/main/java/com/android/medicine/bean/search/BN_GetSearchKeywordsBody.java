/*
 * Body holding the keyword entries as a list. The getter returns the same list reference that was
 * set, or null before any set.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_GetSearchKeywordsBody extends MedicineBaseModelBody {

	public List<BN_GetSearchKeywordsBodyData> getList() {
		return list;
	}

	public void setList(List<BN_GetSearchKeywordsBodyData> list) {
		this.list = list;
	}

	private List<BN_GetSearchKeywordsBodyData> list;
}
