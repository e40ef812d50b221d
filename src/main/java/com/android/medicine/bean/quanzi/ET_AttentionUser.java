/*
 * Event passing a response body to ET_Base with one of two task ids. Both ids are random hash
 * codes fixed at class initialization, so they change between runs.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * @Description:关注专家
 */

public class ET_AttentionUser extends ET_Base {
	public static final int TASKID_LOOKMASTER = UUID.randomUUID().hashCode();
	public static final int TASKID_SPECIALIST = UUID.randomUUID().hashCode();

	public ET_AttentionUser(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
