package com.android.medicineCommon.bean.charts;

/**
 * One chart point: its label and its value, as the server sends them.
 */
public class BN_YXStatisticsData {

	private String label;
	private String value;

	/**
	 * Both are kept exactly as given; nothing is parsed or checked.
	 */
	public BN_YXStatisticsData(String label, String value) {
		this.label = label;
		this.value = value;
	}
}
