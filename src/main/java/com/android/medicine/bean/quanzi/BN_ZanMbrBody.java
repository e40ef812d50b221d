/*
 * Response body listing the members who liked an item, each as a BN_MbrInfo; the list is null
 * until set and is shared by reference.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * @Description:点赞用户列表
 */

public class BN_ZanMbrBody extends MedicineBaseModelBody {

	private List<BN_MbrInfo> zanList;

	public List<BN_MbrInfo> getZanList() {
		return zanList;
	}

	public void setZanList(List<BN_MbrInfo> zanList) {
		this.zanList = zanList;
	}

}
