/*
 * Response body that holds a list of BN_ExpertiseListTag entries. The setter stores the list
 * reference as given, the getter returns that same reference, and the list is null until it is
 * set.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 专长列表
 */
public class BN_ExpertiseListBody extends MedicineBaseModelBody {
	private List<BN_ExpertiseListTag> skilledFieldList;

	public List<BN_ExpertiseListTag> getSkilledFieldList() {
		return skilledFieldList;
	}

	public void setSkilledFieldList(List<BN_ExpertiseListTag> skilledFieldList) {
		this.skilledFieldList = skilledFieldList;
	}

}
