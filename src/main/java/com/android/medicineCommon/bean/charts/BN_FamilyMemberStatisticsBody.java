/*
 * Response body that holds one list of BN_FamilyMemberStatisticsData entries.
 */
package com.android.medicineCommon.bean.charts;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 家属服药统计
 */
public class BN_FamilyMemberStatisticsBody extends MedicineBaseModelBody {

	/**
	 * Gson fills this field from the JSON key "list", while its accessors are named data2; the
	 * list is null until set.
	 */
	@SerializedName("list")
	private List<BN_FamilyMemberStatisticsData> charts;

	public List<BN_FamilyMemberStatisticsData> getData2() {
		return charts;
	}

	public void setData2(List<BN_FamilyMemberStatisticsData> data2) {
		this.charts = data2;
	}

}
