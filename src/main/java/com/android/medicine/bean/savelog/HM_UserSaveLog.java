package com.android.medicine.bean.savelog;

import com.android.devModel.HttpParamsModel;

/**
 * @描述 用户操作记录
 */
public class HM_UserSaveLog extends HttpParamsModel {

	/** 渠道 **/
	public String channel;
	/** 类型 **/
	public int type;
	/** 设备类型 **/
	public int deviceType;
	/** 设备码 **/
	public String deviceCode;
	/** 所在城市 **/
	public String city;
	/** 用户类型 **/
	public int userType = 2;
	/** 用户Token **/
	public String token;
	/** 用户手机号 **/
	public String mobile;

	/**
	 * @param channel 渠道
	 * @param type 类型
	 * @param deviceType 设备类型
	 * @param deviceCode 设备码
	 * @param city 所在城市
	 * @param token 用户Token
	 * @param mobile 用户手机号
	 */
	public HM_UserSaveLog(String channel, int type, int deviceType, String deviceCode, String city, String token, String mobile) {
		// deviceType and type are ints, so they are sent as numbers while the other values are
		// sent as strings.
		this.channel = channel;
		this.type = type;
		this.deviceType = deviceType;
		this.deviceCode = deviceCode;
		this.city = city;
		this.token = token;
		this.mobile = mobile;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}
}
