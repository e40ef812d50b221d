/*
 * Response body holding circles as BN_GetTeamHotInfo_Circle entries, with the same field and type
 * as BN_AllTeamList, so code reading one can read the other the same way.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * desc   :我关注圈子列表
 */

public class BN_HisAttnTeamListBody extends MedicineBaseModelBody {

	private List<BN_GetTeamHotInfo_Circle> teamInfoList;

	public List<BN_GetTeamHotInfo_Circle> getTeamInfoList() {
		return teamInfoList;
	}

	public void setTeamInfoList(List<BN_GetTeamHotInfo_Circle> teamInfoList) {
		this.teamInfoList = teamInfoList;
	}
}
