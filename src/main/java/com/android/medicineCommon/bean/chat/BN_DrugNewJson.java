/*
 * Holder of a drug card's content in which every field has a setter, so a card can be filled in
 * code as well as read from a message. branchId can be set but has no getter, so nothing in this
 * class reads it back.
 */
package com.android.medicineCommon.bean.chat;

/**
 * Content of a drug message (MPRO); notSendMessage marks a card shown but not yet sent.
 */
public class BN_DrugNewJson extends BN_JsonBase {

	private String id;
	private String name;
	private String spec;
	private String imgUrl;
	private String branchId;
	private String branchProId;
	private String groupProId;
	/**
	 * A primitive boolean that defaults to false, so a card whose JSON lacks this field counts as
	 * sent.
	 */
	private boolean notSendMessage;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * This is the only setter without a matching getter.
	 */
	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getBranchProId() {
		return branchProId;
	}

	public void setBranchProId(String branchProId) {
		this.branchProId = branchProId;
	}

	public String getGroupProId() {
		return groupProId;
	}

	public void setGroupProId(String groupProId) {
		this.groupProId = groupProId;
	}

	public boolean isNotSendMessage() {
		return notSendMessage;
	}

	public void setNotSendMessage(boolean notSendMessage) {
		this.notSendMessage = notSendMessage;
	}
}
