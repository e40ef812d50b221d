/*
 * Event type that passes a task id and a response body to ET_Base, and declares three task ids
 * that listeners compare against.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 登录任务
 */
public class ET_Login extends ET_Base {

	public ET_Login(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * Each id is a random hash fixed at class load. Because it is not a compile-time constant, it
	 * cannot be used as a switch case label, so compare it with equality.
	 */
	public static final int TASKID_TOKENVALID = UUID.randomUUID().hashCode();
	public static final int VERTIFY_RESULT_TASKID_TOKENVALID = UUID.randomUUID().hashCode();
	public static final int TASKID_CHECK_PIC_INFIRMATION = UUID.randomUUID().hashCode();

}
