package com.android.medicineCommon.eventtype;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * Answer read from the local cache; HttpTaskImpl fills in the task id and the cached body.
 */
public class ET_DataBase {

	public int taskId;
	public MedicineBaseModelBody httpResponse;
}
