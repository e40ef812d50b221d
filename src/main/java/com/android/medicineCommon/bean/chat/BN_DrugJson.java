package com.android.medicineCommon.bean.chat;

/**
 * Content of a drug message (PRO); notSendMessage marks a card shown but not yet sent.
 */
public class BN_DrugJson extends BN_JsonBase {

	private String id;
	private String name;
	private String imgUrl;
	/**
	 * pmtId and pmtLabe have no setters; only deserialization fills them.
	 */
	private String pmtId;
	private String pmtLabe;
	/**
	 * Defaults to false, so a card counts as sent unless a caller sets it.
	 */
	private boolean notSendMessage;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getPmtId() {
		return pmtId;
	}

	public String getPmtLabe() {
		return pmtLabe;
	}

	public boolean isNotSendMessage() {
		return notSendMessage;
	}

	public void setNotSendMessage(boolean notSendMessage) {
		this.notSendMessage = notSendMessage;
	}
}
