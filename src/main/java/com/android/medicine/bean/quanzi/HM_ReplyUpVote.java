/*
 * Parameter holder for liking a reply: six public string fields, each filled from the matching
 * constructor argument without checks.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 圈子点赞
 */
public class HM_ReplyUpVote extends HttpParamsModel {

	public String token;
	public String replyUserId;
	public String postTitle;
	public String deviceCode;
	public String postId;
	public String replyId;
	
	/**
	 * Arguments are stored as given, so a null token or id stays null in the request.
	 */
	public HM_ReplyUpVote(String token, String replyUserId, String postTitle, String deviceCode, String postId, String replyId) {
		super();
		this.token = token;
		this.replyUserId = replyUserId;
		this.postTitle = postTitle;
		this.deviceCode = deviceCode;
		this.postId = postId;
		this.replyId = replyId;
	}
}
