/*
 * Event type that forwards a task id and a response body to ET_Base, and declares four task ids so
 * that listeners can tell apart different requests sharing this event class.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 专家用户注册运营信息Event Task
 */
public class ET_SpecialistVerfityInfo extends ET_Base {

	public ET_SpecialistVerfityInfo(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * Each id is a random hash drawn once at class load, so the values change every run and must
	 * be compared with equality, not in switch cases.
	 */
	public static final int TASKID_ECPERTISE = UUID.randomUUID().hashCode();
	public static final int TASKID_UPDATE_INFO = UUID.randomUUID().hashCode();
	public static final int TASKID_MYINFO_UPDATE_INFO = UUID.randomUUID().hashCode();
	public static final int TASKID_GOODFIELD_UPDATE_INFO = UUID.randomUUID().hashCode();

}
