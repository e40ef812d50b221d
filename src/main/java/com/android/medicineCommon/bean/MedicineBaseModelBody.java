package com.android.medicineCommon.bean;

import java.io.Serializable;

/**
 * Server answer: the status (0 is success) and message every answer carries; subclasses add
 * the answer's own fields. Serializable, so answers can be handed to other screens in a Bundle.
 */
public class MedicineBaseModelBody implements Serializable {

	public int apiStatus;
	public String apiMessage;
	/**
	 * No setter: only JSON deserialization fills it, and it is 0 when the answer leaves it out.
	 */
	private int totalRecords;
	/** Set by the poll handlers to tell a poll's answer from a first full load. */
	private String eventType;

	public int getApiStatus() {
		return apiStatus;
	}

	public void setApiStatus(int apiStatus) {
		this.apiStatus = apiStatus;
	}

	public String getApiMessage() {
		return apiMessage;
	}

	public int getTotalRecords() {
		return totalRecords;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}
}
