/*
 * Body holding a session ID, two timestamps, customer index, passport and avatar strings, and a
 * list of Messages records. Every value is read and written through a plain getter and setter.
 */
package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.chat.Messages;

import java.util.List;

public class BN_P2PMessageStoreBody extends MedicineBaseModelBody {
	/**
	 * The three longs are primitives, so a missing value reads as 0, not null. A 0 serverTime or
	 * sessionCreateTime therefore can't be told apart from one that was never set.
	 */
	private long sessionId;
	private long sessionCreateTime;
	private long serverTime;

	public long getServerTime() {
		return serverTime;
	}

	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

	private String customerIndex;
	private String customerPassport;
	private String customerAvatarUrl;

	/**
	 * details is null until setDetails is called, so callers must check it before iterating.
	 */
	private List<Messages> details;

	public List<Messages> getDetails() {
		return details;
	}

	public void setDetails(List<Messages> details) {
		this.details = details;
	}

	public long getSessionCreateTime() {
		return sessionCreateTime;
	}

	public void setSessionCreateTime(long sessionCreateTime) {
		this.sessionCreateTime = sessionCreateTime;
	}

	public long getSessionId() {
		return sessionId;
	}

	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
	}

	public String getCustomerIndex() {
		return customerIndex;
	}

	public void setCustomerIndex(String customerIndex) {
		this.customerIndex = customerIndex;
	}

	public String getCustomerAvatarUrl() {
		return customerAvatarUrl;
	}

	public void setCustomerAvatarUrl(String customerAvatarUrl) {
		this.customerAvatarUrl = customerAvatarUrl;
	}

	public String getCustomerPassport() {
		return customerPassport;
	}

	public void setCustomerPassport(String customerPassport) {
		this.customerPassport = customerPassport;
	}

}
