/*
 * Event wrapping the response to a post deletion. Its single task id is a random hash code fixed
 * for the current run.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * @Description:删除帖子
 */

public class ET_DelPostInfo extends ET_Base {
	public static final int TASKID_DELPOSTINFO = UUID.randomUUID().hashCode();

	public ET_DelPostInfo(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
