/*
 * Response body that holds one list of BN_FamilyMedicineStatisticsData entries.
 */
package com.android.medicineCommon.bean.charts;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 家属服药统计
 */
public class BN_FamilyMedicineStatisticsBody extends MedicineBaseModelBody {

	/**
	 * Gson fills this field from the JSON key "list", while its accessors are named data2; the
	 * list is null until set.
	 */
	@SerializedName("list")
	private List<BN_FamilyMedicineStatisticsData> charts;

	public List<BN_FamilyMedicineStatisticsData> getData2() {
		return charts;
	}

	public void setData2(List<BN_FamilyMedicineStatisticsData> data2) {
		this.charts = data2;
	}

}
