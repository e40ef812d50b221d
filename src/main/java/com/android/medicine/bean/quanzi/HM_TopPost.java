/*
 * Parameter holder for pinning a post: the token, the post to pin and a cancelPostId, all kept as
 * given.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/** 
 * 功能描述：帖子置顶 
 */
public class HM_TopPost extends HttpParamsModel {
	public String token;
	public String postId;
	public String cancelPostId;
	
	/**
	 * The no-argument superclass constructor still runs implicitly without a super() call.
	 */
	public HM_TopPost(String token, String postId, String cancelPostId) {
		this.token = token;
		this.postId = postId;
		this.cancelPostId = cancelPostId;
	}
}
