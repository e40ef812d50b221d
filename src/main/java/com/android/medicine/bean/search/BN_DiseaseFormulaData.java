/*
 * Read-only treatment rule of a disease: its id, name and description text.
 */
package com.android.medicine.bean.search;

/**
 * A treatment rule of a disease.
 */
public class BN_DiseaseFormulaData {

	private String ruleId;
	private String ruleName;
	private String ruleDesc;

	public String getRuleId() {
		return ruleId;
	}

	public String getRuleName() {
		return ruleName;
	}

	public String getRuleDesc() {
		return ruleDesc;
	}
}
