package com.android.medicineCommon.eventtype;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * Answer of an HTTP task: the task id of the request and the parsed server answer.
 * The caller passes an empty body of the expected class; its class tells the parser what to build.
 */
public class ET_Base {

	public int taskId;
	public MedicineBaseModelBody httpResponse;

	/** For events that carry no answer; the subclass sets taskId. */
	public ET_Base() {
	}

	public ET_Base(int taskId, MedicineBaseModelBody httpResponse) {
		this.taskId = taskId;
		this.httpResponse = httpResponse;
	}
}
