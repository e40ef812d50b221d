/*
 * Response body grouping a user's team data: a group id plus three lists of
 * BN_GetTeamHotInfo_Circle for the user's own teams, followed teams and a general team list.
 * Getters return the stored references directly, and unset lists stay null, so callers must
 * null-check before iterating.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_TeamList extends MedicineBaseModelBody {
	/**
	 * A plain String with no check; null until setGroupId runs.
	 */
	private String groupId;// 该用户所在群策的团队组
	private List<BN_GetTeamHotInfo_Circle> myTeamList;// 该用户在群策的我的团队
	private List<BN_GetTeamHotInfo_Circle> attnTeamList;// 该用户关注贴吧列表
	/**
	 * A third list of the same element type; apart from its name, nothing in the class separates
	 * it from the other two.
	 */
	private List<BN_GetTeamHotInfo_Circle> teamList;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public List<BN_GetTeamHotInfo_Circle> getMyTeamList() {
		return myTeamList;
	}

	public void setMyTeamList(List<BN_GetTeamHotInfo_Circle> myTeamList) {
		this.myTeamList = myTeamList;
	}

	public List<BN_GetTeamHotInfo_Circle> getAttnTeamList() {
		return attnTeamList;
	}

	public void setAttnTeamList(List<BN_GetTeamHotInfo_Circle> attnTeamList) {
		this.attnTeamList = attnTeamList;
	}

	public List<BN_GetTeamHotInfo_Circle> getTeamList() {
		return teamList;
	}

	public void setTeamList(List<BN_GetTeamHotInfo_Circle> teamList) {
		this.teamList = teamList;
	}

}
