/*
 * Response body with a team's BN_MbrInfo list plus two flags about the current user.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_GetMbrInfoListByTeamIdBody extends MedicineBaseModelBody {

	private List<BN_MbrInfo> mbrInfoList;
	/**
	 * Java boolean fields start false, so if nothing sets these two the user reads as neither a
	 * manager nor allowed to apply.
	 */
	private boolean masterFlag;//判断当前成员是否为管理员
	private boolean applyFlag;//判断当前是否可以申请管理员

	public List<BN_MbrInfo> getMbrInfoList() {
		return mbrInfoList;
	}

	public void setMbrInfoList(List<BN_MbrInfo> mbrInfoList) {
		this.mbrInfoList = mbrInfoList;
	}

	public boolean isMasterFlag() {
		return masterFlag;
	}

	public void setMasterFlag(boolean masterFlag) {
		this.masterFlag = masterFlag;
	}

	public boolean isApplyFlag() {
		return applyFlag;
	}

	public void setApplyFlag(boolean applyFlag) {
		this.applyFlag = applyFlag;
	}
}
