/*
 * Request parameter holder for the clear-messages call, filled once through the constructor with a
 * token and an int type.
 */
package com.android.medicine.bean.messagebox;

import com.android.devModel.HttpParamsModel;

/**
 * 清空消息
 */
public class HM_NotiClear extends HttpParamsModel {

	public String token;
	public int type;

	public HM_NotiClear(String token, int type) {
		super();
		this.token = token;
		this.type = type;
	}

}
