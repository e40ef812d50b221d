/*
 * Event type wrapping the server response of the notification switch call, tagged with a task id
 * that tells it apart.
 */
package com.android.medicine.bean.quanzi.easychat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/** 
 * 功能描述：提示推送开关 
 */
public class ET_NotificationSwitch extends ET_Base {
	
	/**
	 * Hashed from a fresh random UUID when the class loads, so the value differs between runs and
	 * is only comparable at runtime.
	 */
	public final static int TASKID_NOTIFICATION_SWITCH = UUID.randomUUID().hashCode();
	
	public ET_NotificationSwitch(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
