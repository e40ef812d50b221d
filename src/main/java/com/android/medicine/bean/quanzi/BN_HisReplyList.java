/*
 * Response body carrying another user's replies as a list of BN_Reply; the list stays null until
 * setPostReplyList runs.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * @Description:他的回帖列表
 */

public class BN_HisReplyList extends MedicineBaseModelBody {
/**
 * Stored and returned by reference, so changes a caller makes to the list show through this
 * object.
 */
private List<BN_Reply> postReplyList;

public List<BN_Reply> getPostReplyList() {
	return postReplyList;
}

public void setPostReplyList(List<BN_Reply> postReplyList) {
	this.postReplyList = postReplyList;
}




}
