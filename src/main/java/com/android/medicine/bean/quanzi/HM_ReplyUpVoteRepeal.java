/*
 * Parameter holder for withdrawing a reply like, with the same six string fields as
 * HM_ReplyUpVote, each copied straight from the constructor.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 撤销点赞
 */
public class HM_ReplyUpVoteRepeal extends HttpParamsModel{
	public String token;
	public String replyUserId;
	public String postTitle;
	public String deviceCode;
	public String postId;
	public String replyId;
	
	/**
	 * No argument is validated or trimmed; every value is assigned as passed.
	 */
	public HM_ReplyUpVoteRepeal(String token, String replyUserId, String postTitle, String deviceCode, String postId, String replyId) {
		super();
		this.token = token;
		this.replyUserId = replyUserId;
		this.postTitle = postTitle;
		this.deviceCode = deviceCode;
		this.postId = postId;
		this.replyId = replyId;
	}
}
