/*
 * Read-only disease match from a keyword search, with its id and name.
 */
package com.android.medicine.bean.search;

/**
 * A disease found by keyword.
 */
public class BN_DiseaseQueryProductByKwIdBodyData {

	private String diseaseId;
	private String name;

	public String getDiseaseId() {
		return diseaseId;
	}

	public String getName() {
		return name;
	}
}
