/*
 * One reply on a post detail, including author, floor, like state and a quote of the reply it
 * answers. All fields are strings, ints or booleans, so Serializable needs nothing more; a new
 * field of a non-serializable type would make serializing fail.
 */
package com.android.medicine.bean.quanzi;

import java.io.Serializable;

/**
 * A reply under a post; replyId, replyUserName and replyContent describe the reply it
 * answers, replyId is empty for a reply to the post itself.
 */
public class BN_PostsDetailReply implements Serializable {

	private String id;
	private String postId;
	private String postTitle;
	private String replier;
	/** 3 药师, 4 营养师 */
	private int replierType;
	private String nickName;
	private String headUrl;
	private String brandName;
	private int mbrLvl;
	private String content;
	private String createDate;
	/**
	 * floor is taken as loaded, and this class does not number replies.
	 */
	private int floor;
	/** 2 已删除 */
	private int status;
	/**
	 * As in the post detail, a like toggle must update flagZan and upVoteCount separately: for
	 * example, false to true with the count raised from 2 to 3.
	 */
	private int upVoteCount;
	private boolean flagZan;
	private boolean silencedFlag;
	private String replyId;
	private String replyUserName;
	private String replyContent;
	/**
	 * replySilencedFlag is read separately from silencedFlag, and neither getter consults the
	 * other.
	 */
	private boolean replySilencedFlag;

	public String getId() {
		return id;
	}

	public String getPostId() {
		return postId;
	}

	public String getPostTitle() {
		return postTitle;
	}

	public String getReplier() {
		return replier;
	}

	public int getReplierType() {
		return replierType;
	}

	public String getNickName() {
		return nickName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getBrandName() {
		return brandName;
	}

	public int getMbrLvl() {
		return mbrLvl;
	}

	public String getContent() {
		return content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public int getFloor() {
		return floor;
	}

	public int getStatus() {
		return status;
	}

	public int getUpVoteCount() {
		return upVoteCount;
	}

	public void setUpVoteCount(int upVoteCount) {
		this.upVoteCount = upVoteCount;
	}

	public boolean isFlagZan() {
		return flagZan;
	}

	public void setFlagZan(boolean flagZan) {
		this.flagZan = flagZan;
	}

	public boolean isSilencedFlag() {
		return silencedFlag;
	}

	public String getReplyId() {
		return replyId;
	}

	public String getReplyUserName() {
		return replyUserName;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public boolean isReplySilencedFlag() {
		return replySilencedFlag;
	}
}
