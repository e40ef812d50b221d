/*
 * Parameter model for a login by mobile number and valid code. It also carries push and device
 * codes, a device and a city, all as public string fields.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.devModel.HttpParamsModel;

/**
 * 专家用户登录参数封装
 */
public class HM_ExpertLogin extends HttpParamsModel {

	public String mobile;

	public String validCode;

	public String pushDeviceCode;
	public String deviceCode;
	public String device;
	public String city;

	/**
	 * The arguments arrive in the same order as the fields. All six are Strings, so passing two of
	 * them in swapped positions still compiles.
	 */
	public HM_ExpertLogin(String mobile, String validCode, String pushDeviceCode, String deviceCode, String device,String city) {
		this.mobile = mobile;
		this.validCode = validCode;
		this.pushDeviceCode = pushDeviceCode;
		this.deviceCode = deviceCode;
		this.device = device;
		this.city = city;
	}
}
