package com.android.medicine.bean.loginAndRegist;

import com.android.medicine.bean.BN_CommonBody;

/**
 * 专家登录返回: session, profile and flags of the logged-in expert; auth status and
 * silenced flag come from BN_CommonBody.
 */
public class BN_ExpertLoginBody extends BN_CommonBody {

	/**
	 * token and passportId form the session, the same pair that BN_SpecialistRegister returns.
	 */
	private String token;
	private String passportId;
	private String mobile;
	/** 是否已设置密码 */
	private boolean setPwd;
	/** 1 药师, 2 营养师, 3 门店 */
	private int expertType;
	private String groupName;
	private String groupId;
	private String nickName;
	private String avatarUrl;
	private String userName;
	/** 群聊在线状态 */
	private boolean online;

	public String getToken() {
		return token;
	}

	public String getPassportId() {
		return passportId;
	}

	public String getMobile() {
		return mobile;
	}

	/**
	 * False until the expert has set a password.
	 */
	public boolean isSetPwd() {
		return setPwd;
	}

	/**
	 * Returns 1, 2 or 3 as noted on the field. No other value is named.
	 */
	public int getExpertType() {
		return expertType;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * This is group chat presence only. It is separate from the auth status kept in BN_CommonBody.
	 */
	public boolean isOnline() {
		return online;
	}
}
