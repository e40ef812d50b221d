package com.android.medicineCommon.bean;

/**
 * Posted when the server answers that the login token is lost (1001002) or unknown (1001003).
 */
public class TokenLossEventType {

	public int apiStatus;

	/**
	 * apiStatus keeps the server code that caused the event, 1001002 or 1001003.
	 */
	public TokenLossEventType(int apiStatus) {
		this.apiStatus = apiStatus;
	}
}
