/*
 * Read-only disease entry holding an id, a name and a description, with no setters.
 */
package com.android.medicine.bean.search;

/**
 * A disease linked to a symptom.
 */
public class BN_AssociationDiseaseBodyData {

	private String diseaseId;
	private String name;
	private String desc;

	public String getDiseaseId() {
		return diseaseId;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}
}
