/*
 * Response body for the current user's own profile. It repeats the count, level and type fields of
 * BN_MbrInfo, but extends MedicineBaseModelBody and adds certification strings plus silenced and
 * online flags. Each field has a plain getter and setter, and unset fields keep Java defaults:
 * null strings, zero counts and false flags.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * @Description:我的个人信息
 */

public class BN_MyInfoBody extends MedicineBaseModelBody {
	/**
	 * Held as a String, so compare it with equals, not ==.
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
	/**
	 * Defaults to 0, so an unset count reads the same as a real zero.
	 */
	private int attnCount;// 关注数
	private int userType;// 用户类型
	private String expertise;// 用户自定义专行
	/**
	 * A certification value held as a String, with no parsing here; readers get the raw text from
	 * getEndCertRegist.
	 */
	private String endCertRegist;
	/**
	 * True when the user is muted. False is also the value before any set, so an unset flag reads
	 * as not silenced.
	 */
	private boolean silencedFlag;
	/**
	 * Read through isOnlineFlag(). An unset value and an offline user both give false.
	 */
	private boolean onlineFlag;
	/**
	 * Both certification fields are Strings, not booleans, so a check must test their text; null
	 * means the value was never set.
	 */
	private String certExpert;//专家认证
	private String certRegist; //注册会员认证
	

	public String getCertExpert() {
		return certExpert;
	}

	public void setCertExpert(String certExpert) {
		this.certExpert = certExpert;
	}

	public String getCertRegist() {
		return certRegist;
	}

	public void setCertRegist(String certRegist) {
		this.certRegist = certRegist;
	}

	public boolean isOnlineFlag() {
		return onlineFlag;
	}

	public void setOnlineFlag(boolean onlineFlag) {
		this.onlineFlag = onlineFlag;
	}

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

	public String getEndCertRegist() {
		return endCertRegist;
	}

	public void setEndCertRegist(String endCertRegist) {
		this.endCertRegist = endCertRegist;
	}

}
