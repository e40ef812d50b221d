/*
 * Response body that holds two lists of BN_YXStatisticsData, labels and charts.
 */
package com.android.medicineCommon.bean.charts;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_YXStatisticsBody extends MedicineBaseModelBody {
	private List<BN_YXStatisticsData> labels;
	private List<BN_YXStatisticsData> charts;

	/**
	 * The data1 accessors read and write labels, and the data2 accessors read and write charts.
	 * Both lists start null.
	 */
	public List<BN_YXStatisticsData> getData1() {
		return labels;
	}

	public void setData1(List<BN_YXStatisticsData> data1) {
		this.labels = data1;
	}

	public List<BN_YXStatisticsData> getData2() {
		return charts;
	}

	public void setData2(List<BN_YXStatisticsData> data2) {
		this.charts = data2;
	}

}
