/*
 * Parameter holder for a like list request: the token plus objId naming the object queried, both
 * stored as given.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 
 * 类描述　　：点赞列表
 * 
 */
public class HM_ZanList extends HttpParamsModel {
	
	public String token;
	public String objId;

	public HM_ZanList(String token, String objId) {
		super();
		this.token = token;
		this.objId = objId;
	}
}
