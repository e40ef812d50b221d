/*
 * A post summary for list rows: text, images, author details, counters and display flags. Only
 * readCount and flagTopTeam have setters, so a list can update those two in place while everything
 * else stays as loaded.
 */
package com.android.medicine.bean.quanzi;

import java.util.List;

/**
 * A post of a list.
 */
public class BN_Posts {

	private String postId;
	private String postTitle;
	private String postContent;
	private List<String> postImgList;
	private String postStrDate;
	private String teamId;
	private String posterId;
	/** 3 药师, 4 营养师 */
	private int posterType;
	private String nickname;
	private String headUrl;
	private String brandName;
	private int mbrLvl;
	private int readCount;
	private int replyCount;
	/** 匿名 */
	private boolean flagAnon;
	/**
	 * The flags are independent booleans, and none is derived from another or from the counters.
	 */
	private boolean flagReply;
	private boolean flagTopExpert;
	/** 圈内置顶 */
	private boolean flagTopTeam;
	private boolean groupShowFlag;
	private boolean hot;

	public String getPostId() {
		return postId;
	}

	public String getPostTitle() {
		return postTitle;
	}

	public String getPostContent() {
		return postContent;
	}

	public List<String> getPostImgList() {
		return postImgList;
	}

	public String getPostStrDate() {
		return postStrDate;
	}

	public String getTeamId() {
		return teamId;
	}

	public String getPosterId() {
		return posterId;
	}

	public int getPosterType() {
		return posterType;
	}

	public String getNickname() {
		return nickname;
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

	public int getReadCount() {
		return readCount;
	}

	/**
	 * Lets a list show a new read count without reloading the post; no other counter can be
	 * changed this way.
	 */
	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public boolean isFlagAnon() {
		return flagAnon;
	}

	public boolean isFlagReply() {
		return flagReply;
	}

	public boolean isFlagTopExpert() {
		return flagTopExpert;
	}

	public boolean isFlagTopTeam() {
		return flagTopTeam;
	}

	/**
	 * Setting the circle-top flag changes only this copy, and flagTopExpert stays as loaded.
	 */
	public void setFlagTopTeam(boolean flagTopTeam) {
		this.flagTopTeam = flagTopTeam;
	}

	public boolean isGroupShowFlag() {
		return groupShowFlag;
	}

	public boolean isHot() {
		return hot;
	}
}
