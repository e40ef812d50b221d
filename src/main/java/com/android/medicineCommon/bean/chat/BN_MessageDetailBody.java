/*
 * Body of a message-detail result: a list of Messages records plus consult state and phar* profile
 * fields. Every member is a plain field with a getter and setter, and nothing is computed or
 * checked.
 */
package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.chat.Messages;

import java.util.List;

public class BN_MessageDetailBody extends MedicineBaseModelBody {
	/**
	 * details is null until setDetails is called, so callers must check it before iterating.
	 */
	private List<Messages> details;
	private String pharShortName;
	private String pharAvatarUrl;
	private String customerIndex;
	private String spreadMessage;
	private String pharPassport;
	/**
	 * isSpred, consultStatus and consultType are primitive ints, so they read 0 when no value was
	 * set.
	 */
	private int isSpred;
	private String consultMessage;
	private int consultStatus;
	private int consultType;

	/**
	 * Defaults to false.
	 */
	private boolean evaluated;
	
	public boolean isEvaluated() {
		return evaluated;
	}

	public void setEvaluated(boolean evaluated) {
		this.evaluated = evaluated;
	}

	//分支ID
	private String branchId;
	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getSpreadMessage() {
		return spreadMessage;
	}

	public void setSpreadMessage(String spreadMessage) {
		this.spreadMessage = spreadMessage;
	}

	public String getPharPassport() {
		return pharPassport;
	}

	public void setPharPassport(String pharPassport) {
		this.pharPassport = pharPassport;
	}

	public int getIsSpred() {
		return isSpred;
	}

	public void setIsSpred(int isSpred) {
		this.isSpred = isSpred;
	}

	public String getConsultMessage() {
		return consultMessage;
	}

	public void setConsultMessage(String consultMessage) {
		this.consultMessage = consultMessage;
	}

	public int getConsultStatus() {
		return consultStatus;
	}

	public void setConsultStatus(int consultStatus) {
		this.consultStatus = consultStatus;
	}

	/**
	 * 咨询的剩余时间
	 */
	private long consultRaceTime;

	public long getConsultRaceTime() {
		return consultRaceTime;
	}

	public void setConsultRaceTime(long consultRaceTime) {
		this.consultRaceTime = consultRaceTime;
	}

	/**
	 * 咨询的剩余时间
	 */
	private String consultRemainTime;

	public String getConsultRemainTime() {
		return consultRemainTime;
	}

	public void setConsultRemainTime(String consultRemainTime) {
		this.consultRemainTime = consultRemainTime;
	}

	public String getPharShortName() {
		return pharShortName;
	}

	public void setPharShortName(String pharShortName) {
		this.pharShortName = pharShortName;
	}

	private String consultId;
	/**
	 * serverTime and consultCreateTime are boxed Long, so they can be null, and unboxing a null
	 * into a long throws NullPointerException. The primitive consultRaceTime reads 0 instead.
	 */
	private Long serverTime;
	private Long consultCreateTime;

	public String getCustomerIndex() {
		return customerIndex;
	}

	public void setCustomerIndex(String customerIndex) {
		this.customerIndex = customerIndex;
	}

	public List<Messages> getDetails() {
		return details;
	}

	public void setDetails(List<Messages> details) {
		this.details = details;
	}

	public String getPharAvatarUrl() {
		return pharAvatarUrl;
	}

	public void setPharAvatarUrl(String pharAvatarUrl) {
		this.pharAvatarUrl = pharAvatarUrl;
	}

	public String getConsultId() {
		return consultId;
	}

	public void setConsultId(String consultId) {
		this.consultId = consultId;
	}

	public Long getServerTime() {
		return serverTime;
	}

	public void setServerTime(Long serverTime) {
		this.serverTime = serverTime;
	}

	public Long getConsultCreateTime() {
		return consultCreateTime;
	}

	public void setConsultCreateTime(Long consultCreateTime) {
		this.consultCreateTime = consultCreateTime;
	}

	/**
	 * @return the consultType
	 */
	public int getConsultType() {
		return consultType;
	}

	/**
	 * @param consultType
	 *            the consultType to set
	 */
	public void setConsultType(int consultType) {
		this.consultType = consultType;
	}

}
