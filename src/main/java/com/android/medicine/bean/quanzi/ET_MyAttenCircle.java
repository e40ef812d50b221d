/*
 * Event wrapping a response body for followed circles, either the user's own or another user's.
 * The two task ids are random and are fixed when the class loads.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_MyAttenCircle extends ET_Base{
	public static final int TASKID_MYATTENCIRCLE =
			UUID.randomUUID().hashCode();
	public static final int TASKID_HISATTENCIRCLE=UUID.randomUUID().hashCode();

	public ET_MyAttenCircle(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
