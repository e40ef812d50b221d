/*
 * Parameter holder carrying a token and an appeal text, both stored unchecked from the
 * constructor.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_SilentAppeal extends HttpParamsModel {
	
	public String token;
	public String content;

	public HM_SilentAppeal(String token, String content) {
		super();
		this.token = token;
		this.content = content;
	}
}
