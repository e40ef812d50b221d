/*
 * Event type that passes a task id and a response body to ET_Base, and declares two task ids for
 * listeners to match.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 专家用户注册的Event Task
 */
public class ET_SpecialistRegister extends ET_Base {

	public ET_SpecialistRegister(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * These ids are random hashes set at class load. They are not compile-time constants, so
	 * compare them with equality rather than in switch cases.
	 */
	public static final int TASKID_SPECIALISTREGISTER = UUID.randomUUID().hashCode();
	public static final int TASKID_CHECK_PIC_INFIRMATION = UUID.randomUUID().hashCode();

}
