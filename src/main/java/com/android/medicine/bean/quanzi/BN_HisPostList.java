/*
 * Response body carrying another user's posts as a list of BN_Posts; the list is null until
 * setPostInfoList runs.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * @Description:他的发帖列表
 */

public class BN_HisPostList extends MedicineBaseModelBody {
	/**
	 * The getter returns and the setter stores this same list reference, with no copy.
	 */
	private List<BN_Posts> postInfoList;

	public List<BN_Posts> getPostInfoList() {
		return postInfoList;
	}

	public void setPostInfoList(List<BN_Posts> postInfoList) {
		this.postInfoList = postInfoList;
	}

}
