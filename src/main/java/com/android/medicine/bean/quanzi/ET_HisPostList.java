/*
 * Event wrapping the response for another user's post list; its task id is random and is fixed
 * when the class loads.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_HisPostList extends ET_Base {
	public static final int TASKID_HISPOSTLIST = UUID.randomUUID().hashCode();
	

	public ET_HisPostList(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
