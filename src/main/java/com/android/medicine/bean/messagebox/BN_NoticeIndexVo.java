/*
 * Response body carrying a list of BN_NoticeVo entries; the list stays null when the payload omits
 * it, so callers should check it before iterating.
 */
package com.android.medicine.bean.messagebox;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 新消息
 */
public class BN_NoticeIndexVo extends MedicineBaseModelBody {

	private List<BN_NoticeVo> notices;

	public List<BN_NoticeVo> getNotices() {
		return notices;
	}

	public void setNotices(List<BN_NoticeVo> notices) {
		this.notices = notices;
	}

}
