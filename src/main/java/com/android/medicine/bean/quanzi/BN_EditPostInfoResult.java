package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 发帖返回: the id of the post written.
 */
public class BN_EditPostInfoResult extends MedicineBaseModelBody {

	/**
	 * The only field of this answer. It stays null when the answer leaves it out.
	 */
	private String postId;

	public String getPostId() {
		return postId;
	}
}
