/*
 * Event type that passes a task id and a response body to ET_Base, and declares one task id.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 专家用户setPwd的Event Task
 */
public class ET_SpecialistSetPwd extends ET_Base {

	public ET_SpecialistSetPwd(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * The id is a random hash fixed at class load. It is not usable as a switch case label.
	 */
	public static final int TASKID_SPECIALISTSETPWD = UUID.randomUUID().hashCode();

}
