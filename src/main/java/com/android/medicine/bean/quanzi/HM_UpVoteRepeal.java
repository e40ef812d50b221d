/*
 * Parameter holder for withdrawing a post like, with the same five string fields and constructor
 * order as HM_UpVote.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 撤销点赞
 */
public class HM_UpVoteRepeal extends HttpParamsModel {
	public String token;
	public String posterId;
	public String postTitle;
	public String deviceCode;
	public String postId;
	
	/**
	 * Each argument is assigned directly; nothing is trimmed, checked or defaulted.
	 */
	public HM_UpVoteRepeal(String token, String posterId, String postTitle,
			String deviceCode, String postId) {
		super();
		this.token = token;
		this.posterId = posterId;
		this.postTitle = postTitle;
		this.deviceCode = deviceCode;
		this.postId = postId;
	}
}
