/*
 * Response body listing the experts the user follows, each as a BN_MbrInfo; the list is null until
 * set.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * @Description:我的关注列表
 */

public class BN_MyAttnExpertListBody extends MedicineBaseModelBody {
	/**
	 * Each element's isAttnFlag is a separate per-member value that this body does not check or
	 * keep in step with the list.
	 */
	private List<BN_MbrInfo> expertList;

	public List<BN_MbrInfo> getExpertList() {
		return expertList;
	}

	public void setExpertList(List<BN_MbrInfo> expertList) {
		this.expertList = expertList;
	}

}
