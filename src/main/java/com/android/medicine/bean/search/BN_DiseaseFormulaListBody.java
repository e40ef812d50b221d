/*
 * Body holding formula summaries as BN_DiseaseFormulaData items.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DiseaseFormulaListBody extends MedicineBaseModelBody {
	private List<BN_DiseaseFormulaData> list;

	public List<BN_DiseaseFormulaData> getList() {
		return list;
	}

	/**
	 * Keeps the given reference, so the caller's list and this body share contents.
	 */
	public void setList(List<BN_DiseaseFormulaData> list) {
		this.list = list;
	}

	public BN_DiseaseFormulaListBody() {
		super();
	}
}
