package com.android.medicineCommon.eventtype;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * Failure of an HTTP task: no network, a failed request, or an answer whose apiStatus is not 0
 * (then httpResponse holds that answer). isUIGetDbData tells whether cached data was already
 * delivered to the screen. Not an ET_Base, so handlers of ET_Base never see failures.
 */
public class ET_HttpError {

	public int taskId;
	public int errorCode;
	public String errorDescription;
	public boolean isUIGetDbData;
	public MedicineBaseModelBody httpResponse;

	public ET_HttpError(int taskId, int errorCode, String errorDescription, boolean isUIGetDbData) {
		this.taskId = taskId;
		this.errorCode = errorCode;
		this.errorDescription = errorDescription;
		this.isUIGetDbData = isUIGetDbData;
	}
}
