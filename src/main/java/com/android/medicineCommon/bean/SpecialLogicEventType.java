package com.android.medicineCommon.bean;

/**
 * Event type of a request whose caller checks a token-loss answer itself.
 */
public class SpecialLogicEventType {

	/**
	 * Nothing in this class sets it, so it stays false by default.
	 */
	private boolean checkToken;

	public boolean isCheckToken() {
		return checkToken;
	}
}
