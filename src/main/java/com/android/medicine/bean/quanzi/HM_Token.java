/*
 * Parameter holder with only a token; HM_Notifition_Switch extends it to add its flag.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_Token extends HttpParamsModel {
	
	public String token;

	public HM_Token(String token) {
		super();
		this.token = token;
	}
}
