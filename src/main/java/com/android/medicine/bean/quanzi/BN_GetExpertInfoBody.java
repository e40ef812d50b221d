/*
 * Response body with two separately kept BN_MbrInfo lists, attnExpertList and expertList; each
 * getter returns its stored list itself, and either may be null until set.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * desc   : 顾问列表信息
 */

public class BN_GetExpertInfoBody extends MedicineBaseModelBody {

	private List<BN_MbrInfo> attnExpertList;
	private List<BN_MbrInfo> expertList;

	public List<BN_MbrInfo> getAttnExpertList() {
		return attnExpertList;
	}

	public void setAttnExpertList(List<BN_MbrInfo> attnExpertList) {
		this.attnExpertList = attnExpertList;
	}

	public List<BN_MbrInfo> getExpertList() {
		return expertList;
	}

	public void setExpertList(List<BN_MbrInfo> expertList) {
		this.expertList = expertList;
	}

}
