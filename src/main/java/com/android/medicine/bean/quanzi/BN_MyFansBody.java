/*
 * Response body for the user's fan list. The field is named expertList, yet its elements are
 * BN_MyFans, not BN_MbrInfo.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * @Description:我的粉丝列表
 */

public class BN_MyFansBody extends MedicineBaseModelBody {
	private List<BN_MyFans> expertList;

	public List<BN_MyFans> getExpertList() {
		return expertList;
	}

	public void setExpertList(List<BN_MyFans> expertList) {
		this.expertList = expertList;
	}

}
