/*
 * Event type that passes a task id and a response body to ET_Base, and exposes one task id field.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * token检查
 */
public class ET_TokenCheck extends ET_Base {

	public ET_TokenCheck(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * Unlike the other ids here, this field is not final, so any code may reassign it. Matching
	 * code compares against whatever value it holds at that moment.
	 */
	public static int tokenCheckTaskId  = UUID.randomUUID().hashCode();

}
