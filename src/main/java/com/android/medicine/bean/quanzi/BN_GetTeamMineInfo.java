package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 我的圈子: the circle of the user and a page of its posts; teamId is empty without one.
 */
public class BN_GetTeamMineInfo extends MedicineBaseModelBody {

	/**
	 * Empty when the user has no circle, per the class note. Check it before using teamName or
	 * postInfoList.
	 */
	private String teamId;
	private String teamName;
	private List<BN_Posts> postInfoList;

	public String getTeamId() {
		return teamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public List<BN_Posts> getPostInfoList() {
		return postInfoList;
	}
}
