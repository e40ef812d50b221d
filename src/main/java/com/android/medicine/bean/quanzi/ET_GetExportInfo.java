/*
 * Event wrapping a response body under one task id, generated from a random UUID once per run.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_GetExportInfo extends ET_Base {
	public static final int TASKID_GETEXPORTINFO = UUID.randomUUID().hashCode();

	public ET_GetExportInfo(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
