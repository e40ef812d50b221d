/*
 * Event type that forwards a task id and a response body to ET_Base, and defines one task id.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 专家用户ResetPwd的Event Task
 */
public class ET_SpecialistResetPwd extends ET_Base {

	public ET_SpecialistResetPwd(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * The id is a random hash chosen at class load, so it must not be persisted or compared across
	 * runs.
	 */
	public static final int TASKID_SPECIALISTRESETPWD = UUID.randomUUID().hashCode();

}
