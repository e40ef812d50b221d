package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * The post now on top of the circle; empty without one.
 */
public class BN_QueryTopPostId extends MedicineBaseModelBody {

	private String postId;

	/**
	 * Empty when the circle has nothing on top, per the class note. Check it before opening a
	 * post.
	 */
	public String getPostId() {
		return postId;
	}
}
