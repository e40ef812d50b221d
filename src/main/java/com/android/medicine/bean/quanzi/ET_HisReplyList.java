/*
 * Event wrapping the response for another user's reply list; its task id is random and is set once
 * per run.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_HisReplyList extends ET_Base {
	public static final int TASKID_HISREPLYLIST = UUID.randomUUID().hashCode();
	

	public ET_HisReplyList(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
