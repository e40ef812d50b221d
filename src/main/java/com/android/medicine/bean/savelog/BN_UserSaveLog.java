/*
 * Response wrapper for the user usage-log call; the parsed payload sits in a BN_UserSaveLogBody
 * reached through getBody.
 */
package com.android.medicine.bean.savelog;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_UserSaveLog extends MedicineBaseModel {
	/**
	 * 获取用户使用情况返回数据
	 */
	private BN_UserSaveLogBody body;

	/**
	 * 获取返回数据体
	 * @return 返回数据体
	 */
	public BN_UserSaveLogBody getBody() {
		// Returns null until setBody has run.
		return body;
	}

	/**
	 * 设置返回数据体
	 * @param body
	 *            返回数据体
	 */
	public void setBody(BN_UserSaveLogBody body) {
		this.body = body;
	}
}
