/*
 * Read-only profile of an expert in a list: identity, avatar, group, expertise, type codes and
 * follow state.
 */
package com.android.medicine.bean.quanzi;

/**
 * An expert of a list.
 */
public class BN_MbrInfoVo {

	private String id;
	private String nickName;
	private String headImageUrl;
	private String groupName;
	/** 专长, joined by _#QZSP#_ */
	private String expertise;
	/** 1 药师, 2 营养师 */
	private int expertType;
	/**
	 * Kept apart from expertType, whose codes are 1 and 2, while the userType of BN_MyFans
	 * documents 3 and 4 instead.
	 */
	private int userType;
	/** 是否已关注 */
	private boolean attened;

	public String getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getExpertise() {
		return expertise;
	}

	public int getExpertType() {
		return expertType;
	}

	public int getUserType() {
		return userType;
	}

	public boolean isAttened() {
		return attened;
	}
}
