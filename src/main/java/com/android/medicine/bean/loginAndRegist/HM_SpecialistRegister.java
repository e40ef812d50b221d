/*
 * Parameter model holding the mobile number, password, code, device, device type and credentials
 * as public string fields set by the constructor.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.devModel.HttpParamsModel;

/**
 * 专家用户注册参数封装
 */
public class HM_SpecialistRegister extends HttpParamsModel {

	public String credentials;
	public String mobile;
	public String password;
	public String code;
	public String device;
	public String deviceType;

	/**
	 * credentials comes last in the argument list but is assigned first. Every parameter is a
	 * String, so a swapped argument is not caught at compile time.
	 */
	public HM_SpecialistRegister(String mobile, String password,
								 String code, String device, String deviceType, String credentials) {
		this.credentials = credentials;
		this.mobile = mobile;
		this.password = password;
		this.code = code;
		this.device = device;
		this.deviceType = deviceType;
	}

}
