package com.android.medicine.bean.quanzi;

/**
 * A reply of the user, with the post it was made on.
 */
public class BN_Reply {

	private String id;
	private String replier;
	private String postId;
	private String postTitle;
	private String content;
	private String createDate;

	/**
	 * There are no setters. id, postId and the other fields hold only what the answer sent.
	 */
	public String getId() {
		return id;
	}

	public String getReplier() {
		return replier;
	}

	public String getPostId() {
		return postId;
	}

	public String getPostTitle() {
		return postTitle;
	}

	public String getContent() {
		return content;
	}

	public String getCreateDate() {
		return createDate;
	}
}
