/*
 * Response body holding two lists of BN_GetTeamHotInfo_Circle: a general team list and the user's
 * followed teams. Both are stored and returned by reference and stay null until set.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_MyAttnTeamListBody extends MedicineBaseModelBody {
	/**
	 * Same element type as attnTeamList; nothing in this class ties the two lists together.
	 */
	private List<BN_GetTeamHotInfo_Circle> teamList;
	private List<BN_GetTeamHotInfo_Circle> attnTeamList;// 该用户关注贴吧列表

	public List<BN_GetTeamHotInfo_Circle> getTeamList() {
		return teamList;
	}

	public void setTeamList(List<BN_GetTeamHotInfo_Circle> teamList) {
		this.teamList = teamList;
	}

	public List<BN_GetTeamHotInfo_Circle> getAttnTeamList() {
		return attnTeamList;
	}

	public void setAttnTeamList(List<BN_GetTeamHotInfo_Circle> attnTeamList) {
		this.attnTeamList = attnTeamList;
	}

}
