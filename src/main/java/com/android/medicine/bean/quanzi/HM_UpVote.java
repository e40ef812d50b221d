/*
 * Parameter holder for liking a post, keyed by posterId and postId rather than reply ids; every
 * field is a string set once in the constructor.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/** 
 * 功能描述：点赞接口 
 */
public class HM_UpVote extends HttpParamsModel {
	public String token;
	public String posterId;
	public String postTitle;
	public String deviceCode;
	public String postId;
	
	/**
	 * All five parameters are String, so the compiler cannot catch arguments passed in the wrong
	 * order.
	 */
	public HM_UpVote(String token, String posterId, String postTitle, String deviceCode, String postId) {
		super();
		this.token = token;
		this.posterId = posterId;
		this.postTitle = postTitle;
		this.deviceCode = deviceCode;
		this.postId = postId;
	}
}
