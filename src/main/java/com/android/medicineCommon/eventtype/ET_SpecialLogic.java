package com.android.medicineCommon.eventtype;

/**
 * Local event without an HTTP answer; subclasses set taskId to tell their cases apart.
 * With checkToken set, a token-loss answer is posted to the caller instead of the global
 * token-loss event.
 */
public class ET_SpecialLogic {

	public int taskId;
	private boolean checkToken;

	public boolean isCheckToken() {
		return checkToken;
	}
}
