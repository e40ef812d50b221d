/*
 * Parameter holder for a team list request, carrying the token and the teamId that selects the
 * team.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/** 
 * 类描述    专家团队列表
 */
public class HM_V4SpecialList extends HttpParamsModel {
	
	public String token;
	public String teamId;

	public HM_V4SpecialList(String token, String teamId) {
		super();
		this.token = token;
		this.teamId = teamId;
	}
}
