/*
 * Parameter model with two constructors. The three-argument form fills only the token and the new
 * password pair, while the five-argument form also fills the old password and old credentials.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.devModel.HttpParamsModel;

/**
 * 专家用户SetPwd参数封装
 */
public class HM_SpecialistSetPwd extends HttpParamsModel {

	public String newCredentials;
	public String token;
	public String newPwd;
	public String oldCredentials;
	public String oldPwd;

	//首次设置密码参数
	public HM_SpecialistSetPwd(String token, String newPwd, String newCredentials) {
		// oldPwd and oldCredentials keep their default null here, because this constructor never
		// assigns them.
		this.newCredentials = newCredentials;
		this.token = token;
		this.newPwd = newPwd;
	}

	//修改密码参数
	public HM_SpecialistSetPwd(String token, String oldPwd, String newPwd, String oldCredentials, String newCredentials) {
		// In this form both credentials follow the two passwords in the argument list. All five
		// parameters are Strings, so the order is not checked by the compiler.
		this.oldCredentials = oldCredentials;
		this.newCredentials = newCredentials;
		this.token = token;
		this.oldPwd = oldPwd;
		this.newPwd = newPwd;
	}
}
