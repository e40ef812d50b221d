/*
 * Holds the three invite-rating strings of a chat message as a BN_JsonBase subtype. Each string is
 * read and written through a plain getter and setter.
 */
package com.android.medicineCommon.bean.chat;

public class BN_InviteRatingJson extends BN_JsonBase{
	//邀请评价发起/放弃
	private String inviteRatingAction;
	//邀请评价分值
	private String inviteRatingVal;
	//邀请评价文字内容
	private String inviteRatingContent;
	public String getInviteRatingAction() {
		return inviteRatingAction;
	}
	public void setInviteRatingAction(String inviteRatingAction) {
		this.inviteRatingAction = inviteRatingAction;
	}
	/**
	 * The rating value is a String, so numeric use needs parsing by the caller. It is null until
	 * set.
	 */
	public String getInviteRatingVal() {
		return inviteRatingVal;
	}
	public void setInviteRatingVal(String inviteRatingVal) {
		this.inviteRatingVal = inviteRatingVal;
	}
	public String getInviteRatingContent() {
		return inviteRatingContent;
	}
	public void setInviteRatingContent(String inviteRatingContent) {
		this.inviteRatingContent = inviteRatingContent;
	}
	
	
	
}
