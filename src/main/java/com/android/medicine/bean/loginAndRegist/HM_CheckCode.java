package com.android.medicine.bean.loginAndRegist;

import com.android.devModel.HttpParamsModel;

/**
 * Verify code check without using the code up.
 */
public class HM_CheckCode extends HttpParamsModel {

	public int type;
	public String mobile;
	public String code;

	/**
	 * The three values are stored unchecked. By the class note, the code stays usable after this
	 * check.
	 */
	public HM_CheckCode(int type, String mobile, String code) {
		this.type = type;
		this.mobile = mobile;
		this.code = code;
	}
}
