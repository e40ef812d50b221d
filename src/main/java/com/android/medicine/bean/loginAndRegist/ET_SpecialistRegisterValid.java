/*
 * Event type that hands a task id and a response body to ET_Base, and exposes one task id.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 专家用户验证的Event Task
 */
public class ET_SpecialistRegisterValid extends ET_Base {

	public ET_SpecialistRegisterValid(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * The id is a random hash fixed when the class loads, so its value differs between runs.
	 */
	public static final int TASKID_SPECIALISTVALID = UUID.randomUUID().hashCode();

}
