/*
 * Body holding formula detail entries as a list of BN_DiseaseFormulaDetailData.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DiseaseFormulaDetailBody extends MedicineBaseModelBody {
	/**
	 * Null until setList runs; the explicit constructor leaves it unset.
	 */
	private List<BN_DiseaseFormulaDetailData> list;

	public List<BN_DiseaseFormulaDetailData> getList() {
		return list;
	}

	public void setList(List<BN_DiseaseFormulaDetailData> list) {
		this.list = list;
	}

	public BN_DiseaseFormulaDetailBody() {
		super();
	}

}
