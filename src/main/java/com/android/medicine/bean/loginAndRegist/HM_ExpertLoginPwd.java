/*
 * Parameter model for a login by account and password. It also carries credentials plus push and
 * device codes, all as public string fields.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.devModel.HttpParamsModel;

/**
 * 专家用户登录参数封装
 */
public class HM_ExpertLoginPwd extends HttpParamsModel {

	public String account;

	public String password;
	public String credentials;

	public String pushDeviceCode;
	public String deviceCode;
	public String device;

	/**
	 * credentials is the last argument even though it is declared third. All six parameters are
	 * Strings, so a misplaced argument compiles without error.
	 */
	public HM_ExpertLoginPwd(String account, String password, String pushDeviceCode, String deviceCode, String device, String credentials) {
		this.account = account;
		this.password = password;
		this.credentials = credentials;
		this.pushDeviceCode = pushDeviceCode;
		this.deviceCode = deviceCode;
		this.device = device;
	}
}
