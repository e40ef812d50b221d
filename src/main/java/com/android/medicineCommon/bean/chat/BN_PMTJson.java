/*
 * Holder of a promotion message's content. Its fields are read-only except the notSendMessage
 * flag, which the code can switch after the card exists.
 */
package com.android.medicineCommon.bean.chat;

/**
 * Content of a promotion message (PMT); notSendMessage marks a card shown but not yet sent.
 */
public class BN_PMTJson extends BN_JsonBase {

	private String id;
	private String groupId;
	private String title;
	private String content;
	private String imgUrl;
	private String branchLogo;
	/**
	 * Defaults to false, so a parsed promotion counts as sent until the setter below marks it
	 * otherwise.
	 */
	private boolean notSendMessage;

	public String getId() {
		return id;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getBranchLogo() {
		return branchLogo;
	}

	public boolean isNotSendMessage() {
		return notSendMessage;
	}

	public void setNotSendMessage(boolean notSendMessage) {
		this.notSendMessage = notSendMessage;
	}
}
