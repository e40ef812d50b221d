/*
 * Parameter model holding the mobile number, code, new password and new credentials as public
 * string fields.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.devModel.HttpParamsModel;

/**
 * 专家用户ResetPwd参数封装
 */
public class HM_SpecialistResetPwd extends HttpParamsModel {

	public String newCredentials;
	public String mobile;
	public String code;
	public String newPwd;

	/**
	 * newCredentials is the last argument, though it is the first field. Since all four are
	 * Strings, callers must match the order exactly.
	 */
	public HM_SpecialistResetPwd(String mobile,  String code, String newPwd, String newCredentials) {
		this.newCredentials = newCredentials;
		this.mobile = mobile;
		this.code = code;
		this.newPwd = newPwd;
	}

}
