package com.android.medicineCommon.bean.charts;

/**
 * One row of the family statistics answer, turned into a chart point.
 */
public class BN_FamilyMedicineStatisticsData {

	private String label;
	/**
	 * The number arrives as a string and is kept unparsed.
	 */
	private String value;

	public String getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}
}
