/*
 * Parameter model holding the token, name, head image URL, expertise ids, expertise text and an
 * integer status. All are public fields set once by the constructor.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.devModel.HttpParamsModel;

/**
 * 专家用户运营信息封装
 */
public class HM_UpdateMbrInfo extends HttpParamsModel {

	public String token;
	public String name;
	public String headImageUrl;
	public String expertiseIds;
	public String expertise;
	public int status;

	public HM_UpdateMbrInfo(String token, String name, String headImageUrl,
			String expertiseIds, String expertise, int status) {
		this.token = token;
		this.name = name;
		this.headImageUrl = headImageUrl;
		this.expertiseIds = expertiseIds;
		this.expertise = expertise;
		this.status = status;
	}

}
