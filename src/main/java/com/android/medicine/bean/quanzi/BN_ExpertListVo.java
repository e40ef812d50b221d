/*
 * Response body with two BN_MbrInfoVo lists, attnExpertaList and expertList, each with a plain
 * getter and setter.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ExpertListVo extends MedicineBaseModelBody {
	/**
	 * The field and its accessors keep the spelling attnExpertaList, so any key matched by name
	 * must use that exact spelling.
	 */
	private List<BN_MbrInfoVo> attnExpertaList;
	private List<BN_MbrInfoVo> expertList;

	public List<BN_MbrInfoVo> getAttnExpertaList() {
		return attnExpertaList;
	}

	public void setAttnExpertaList(List<BN_MbrInfoVo> attnExpertaList) {
		this.attnExpertaList = attnExpertaList;
	}

	public List<BN_MbrInfoVo> getExpertList() {
		return expertList;
	}

	public void setExpertList(List<BN_MbrInfoVo> expertList) {
		this.expertList = expertList;
	}

}
