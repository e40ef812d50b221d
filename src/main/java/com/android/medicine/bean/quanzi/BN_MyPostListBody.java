/*
 * Response body for the current user's own posts as a list of BN_Posts; it has the same shape as
 * BN_HisPostList but is a separate type.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * @Description:我的发帖列表
 */

public class BN_MyPostListBody extends MedicineBaseModelBody {
	/**
	 * Returned by reference and null until set, so callers must null-check before iterating.
	 */
	private List<BN_Posts> postInfoList;

	public List<BN_Posts> getPostInfoList() {
		return postInfoList;
	}

	public void setPostInfoList(List<BN_Posts> postInfoList) {
		this.postInfoList = postInfoList;
	}
}
