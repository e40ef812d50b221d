/*
 * Full post detail: body text and content blocks, replies, author, circle, counters and the
 * viewer's flags. It implements Serializable, so each element type in the two lists must be
 * Serializable too, as BN_PostsDetailReply is. Many fields have setters, so the detail can be
 * edited in place after loading.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子详情
 */
public class BN_PostsDetailBody extends MedicineBaseModelBody implements Serializable {

	/**
	 * postId has a setter, so a caller can put an id on the detail itself instead of relying on
	 * the response.
	 */
	private String postId;
	private String postTitle;
	private String postContent;
	private String postStrDate;
	/**
	 * postContentList can be replaced through its setter, but postReplyList has none and can only
	 * be read.
	 */
	private List<BN_PostsDetailItem> postContentList;
	private List<BN_PostsDetailReply> postReplyList;
	private String posterId;
	/** 3 药师, 4 营养师 */
	private int posterType;
	private String nickname;
	private String headUrl;
	private String brandName;
	private int mbrLvl;
	/**
	 * teamId has no setter, unlike teamName, so an edited copy keeps the original circle id.
	 */
	private String teamId;
	private String teamName;
	private String teamLogo;
	private int readCount;
	private int replyCount;
	/**
	 * upVoteCount and flagZan are separate fields, so toggling a like needs both setters: for
	 * example, flagZan set to true and the count raised from 4 to 5.
	 */
	private int upVoteCount;
	/** 匿名 */
	private boolean flagAnon;
	/** 是否圈主 */
	private boolean flagMaster;
	/** 是否关注圈子 */
	private boolean flagAttn;
	private boolean flagZan;
	/**
	 * Favorite state, like the other viewer flags, starts as loaded and changes only through its
	 * setter.
	 */
	private boolean flagFavorite;

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getPostTitle() {
		return postTitle;
	}

	public void setPostTitle(String postTitle) {
		this.postTitle = postTitle;
	}

	public String getPostContent() {
		return postContent;
	}

	public String getPostStrDate() {
		return postStrDate;
	}

	public List<BN_PostsDetailItem> getPostContentList() {
		return postContentList;
	}

	public void setPostContentList(List<BN_PostsDetailItem> postContentList) {
		this.postContentList = postContentList;
	}

	public List<BN_PostsDetailReply> getPostReplyList() {
		return postReplyList;
	}

	public String getPosterId() {
		return posterId;
	}

	public void setPosterId(String posterId) {
		this.posterId = posterId;
	}

	public int getPosterType() {
		return posterType;
	}

	public void setPosterType(int posterType) {
		this.posterType = posterType;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public int getMbrLvl() {
		return mbrLvl;
	}

	public void setMbrLvl(int mbrLvl) {
		this.mbrLvl = mbrLvl;
	}

	public String getTeamId() {
		return teamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getTeamLogo() {
		return teamLogo;
	}

	public int getReadCount() {
		return readCount;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public int getUpVoteCount() {
		return upVoteCount;
	}

	public void setUpVoteCount(int upVoteCount) {
		this.upVoteCount = upVoteCount;
	}

	public boolean isFlagAnon() {
		return flagAnon;
	}

	public boolean isFlagMaster() {
		return flagMaster;
	}

	public boolean isFlagAttn() {
		return flagAttn;
	}

	/**
	 * Changing flagAttn touches only this copy, and nothing else follows from it here.
	 */
	public void setFlagAttn(boolean flagAttn) {
		this.flagAttn = flagAttn;
	}

	public boolean isFlagZan() {
		return flagZan;
	}

	public void setFlagZan(boolean flagZan) {
		this.flagZan = flagZan;
	}

	public boolean isFlagFavorite() {
		return flagFavorite;
	}

	public void setFlagFavorite(boolean flagFavorite) {
		this.flagFavorite = flagFavorite;
	}
}
