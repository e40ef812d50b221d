/*
 * Event carrying a response body for one of five circle-detail tabs, told apart only by task id.
 * Each id is a UUID hash code fixed when the class loads, so a receiver must compare against these
 * constants and must not persist or hard-code the numbers.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * @Description:圈子详情
 */

public class ET_CircleDetailPage extends ET_Base {
	public static final int TASKID_GETCIRCLE_HOT = UUID.randomUUID().hashCode();
	public static final int TASKID_GETCIRCLE_CONSULT = UUID.randomUUID()
			.hashCode();
	public static final int TASKID_GETCIRCLE_SPECIAL = UUID.randomUUID()
			.hashCode();
	public static final int TASKID_GETCIRCLE_ALL = UUID.randomUUID().hashCode();
	public static final int TASKID_GETCIRCLE_FOLLOW = UUID.randomUUID()
			.hashCode();

	public ET_CircleDetailPage(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
