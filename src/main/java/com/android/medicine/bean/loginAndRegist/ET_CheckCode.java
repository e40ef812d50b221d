/*
 * Event type built from a task id and a response body, both handed to ET_Base unchanged.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_CheckCode extends ET_Base {

	/**
	 * The id is a random hash fixed when the class loads, so it differs between runs and must not
	 * be stored or compared across processes.
	 */
	public static final int TASKID_CHECKCODE = UUID.randomUUID().hashCode();

	public ET_CheckCode(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
