/*
 * Response body holding a circle's posts as BN_Posts entries; getPostInfoList hands back the
 * stored list itself, which is null until set.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * desc   :帖子列表信息
 */

public class BN_CircleDetailPosts extends MedicineBaseModelBody {

	private List<BN_Posts> postInfoList;

	public List<BN_Posts> getPostInfoList() {
		return postInfoList;
	}

	public void setPostInfoList(List<BN_Posts> postInfoList) {
		this.postInfoList = postInfoList;
	}

}
