/*
 * Holds one member's profile as plain fields, each with a getter and setter: activity counts,
 * level, type, expertise text and four status flags. Other bodies in this package, such as the
 * liked-by and followed-expert lists, use it as their list element. Every field keeps its Java
 * default (null string, zero count, false flag) until a setter runs, so a missing value and a real
 * zero or false look the same.
 */
package com.android.medicine.bean.quanzi;

/**
 * @Description:用户信息
 */

public class BN_MbrInfo {
	/**
	 * Kept as a String; no format is checked here.
	 */
	private String id;
	private int sex;// 性别
	private String nickName;// 用户昵称
	private String headImageUrl;// 用户头像
	private String groupName;// 用户帖子所属分组名称
	private int postCount;// 发帖数
	private int replyCount;// 回复数
	private int mbrLvl;// 用户等级
	private int upVoteCount;// 获赞数
	private int attnCount;// 关注数
	private int userType;// 用户类型
	/**
	 * Free text with no length or content check in this class.
	 */
	private String expertise;// 用户自定义专行
	/**
	 * Read through isAttnFlag(). Both setIsAttnFlag and setAttnFlag write this one field, so
	 * either name changes the same value.
	 */
	private boolean isAttnFlag;// 是否已经关注该专家
	/**
	 * Read through isMaster(). Both setIsMaster and setMaster write it, just as the two attention
	 * setters share isAttnFlag.
	 */
	private boolean isMaster;// 是否为专家
	/**
	 * Its setter is setChoosed, without the "is" prefix, while its getter is isChoosed().
	 */
	private boolean isChoosed;// 是否选中
	private boolean silencedFlag;//true - 被禁言，false -没有被禁言
	

	public boolean isSilencedFlag() {
		return silencedFlag;
	}

	public void setSilencedFlag(boolean silencedFlag) {
		this.silencedFlag = silencedFlag;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	public void setHeadImageUrl(String headImageUrl) {
		this.headImageUrl = headImageUrl;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getPostCount() {
		return postCount;
	}

	public void setPostCount(int postCount) {
		this.postCount = postCount;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public int getMbrLvl() {
		return mbrLvl;
	}

	public void setMbrLvl(int mbrLvl) {
		this.mbrLvl = mbrLvl;
	}

	public int getUpVoteCount() {
		return upVoteCount;
	}

	public void setUpVoteCount(int upVoteCount) {
		this.upVoteCount = upVoteCount;
	}

	public int getAttnCount() {
		return attnCount;
	}

	public void setAttnCount(int attnCount) {
		this.attnCount = attnCount;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public String getExpertise() {
		return expertise;
	}

	public void setExpertise(String expertise) {
		this.expertise = expertise;
	}

	public boolean isAttnFlag() {
		return isAttnFlag;
	}

	/**
	 * Same effect as setAttnFlag further down. If logic is ever added to one of them, the other
	 * must match, or callers using the other name will skip it.
	 */
	public void setIsAttnFlag(boolean isAttnFlag) {
		this.isAttnFlag = isAttnFlag;
	}

	public boolean isMaster() {
		return isMaster;
	}

	/**
	 * Same effect as setMaster further down; the two are interchangeable today.
	 */
	public void setIsMaster(boolean isMaster) {
		this.isMaster = isMaster;
	}

	public boolean isChoosed() {
		return isChoosed;
	}

	public void setChoosed(boolean isChoosed) {
		this.isChoosed = isChoosed;
	}

	/**
	 * Second writer of isAttnFlag, identical to setIsAttnFlag.
	 */
	public void setAttnFlag(boolean isAttnFlag) {
		this.isAttnFlag = isAttnFlag;
	}

	public void setMaster(boolean isMaster) {
		this.isMaster = isMaster;
	}
}
