package com.android.medicineCommon.eventtype;

/**
 * Raw answer of an image request and whether it came back non-empty.
 */
public class ET_ImageLogic {

	public String response;
	public boolean isSuccess;

	public ET_ImageLogic(String response, boolean isSuccess) {
		this.response = response;
		this.isSuccess = isSuccess;
	}
}
