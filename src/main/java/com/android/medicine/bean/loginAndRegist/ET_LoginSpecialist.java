/*
 * Event type that forwards a task id and a response body to ET_Base, and offers two separate task
 * ids for the same event class.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_LoginSpecialist extends ET_Base {

	public ET_LoginSpecialist(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * Both ids are random hashes fixed at class load. Each one differs on every run, and neither
	 * can serve as a switch case label.
	 */
	public static final int TASKID_LOGINSPECIALIST = UUID.randomUUID().hashCode();
	public static final int TASKID_LOGINSPECIALIST2 = UUID.randomUUID().hashCode();


}
