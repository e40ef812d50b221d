/*
 * Response body holding a list of BN_Posts under postInfoList, the same shape as
 * BN_CircleDetailPosts.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_GetTeamHotInfo extends MedicineBaseModelBody {

	private List<BN_Posts> postInfoList;

	public List<BN_Posts> getPostInfoList() {
		return postInfoList;
	}

	public void setPostInfoList(List<BN_Posts> postInfoList) {
		this.postInfoList = postInfoList;
	}
}
