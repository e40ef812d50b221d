package com.android.medicine.bean.search;

/**
 * A formula of a treatment rule.
 */
public class BN_DiseaseFormulaDetailData {

	private String formulaId;
	private String formulaName;

	/**
	 * There are no setters. Both fields hold what the answer sent.
	 */
	public String getFormulaId() {
		return formulaId;
	}

	public String getFormulaName() {
		return formulaName;
	}
}
