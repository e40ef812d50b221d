/*
 * Event wrapping a response body for circle info or special-list requests. Its two task ids are
 * random ints set once per run.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_CircleDetail extends ET_Base {
	public static final int TASKID_GETCIRCLEINFO = UUID.randomUUID().hashCode();
	public static final int TASKID_SPECIAL_LIST = UUID.randomUUID().hashCode();

	public ET_CircleDetail(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
