/*
 * Response body for the current user's own replies as a list of BN_Reply; it has the same shape as
 * BN_HisReplyList.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * @Description:我的回复列表
 */

public class BN_MyReplyListBody extends MedicineBaseModelBody {

	/**
	 * Null until setPostReplyList runs. The getter returns the stored reference itself, not a
	 * copy.
	 */
	private List<BN_Reply> postReplyList;

	public List<BN_Reply> getPostReplyList() {
		return postReplyList;
	}

	public void setPostReplyList(List<BN_Reply> postReplyList) {
		this.postReplyList = postReplyList;
	}

}
