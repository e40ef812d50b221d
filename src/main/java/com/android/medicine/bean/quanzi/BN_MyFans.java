/*
 * One follower with avatar, nickname and three activity counts (posts, replies and attnCount), all
 * read-only.
 */
package com.android.medicine.bean.quanzi;

/**
 * One fan of the user.
 */
public class BN_MyFans {

	private String headImageUrl;
	private String nickName;
	/**
	 * The counts are plain ints from the response, and nothing here adds them up.
	 */
	private int postCount;
	private int replyCount;
	private int attnCount;
	/** 3 药师, 4 营养师 */
	private int userType;

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public int getPostCount() {
		return postCount;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public int getAttnCount() {
		return attnCount;
	}

	public int getUserType() {
		return userType;
	}
}
