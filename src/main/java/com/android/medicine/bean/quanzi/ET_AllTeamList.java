/*
 * Event that pairs an HTTP response body with a task id through ET_Base. Each id is
 * UUID.randomUUID().hashCode(), fixed once when the class initializes and different on every run,
 * so match ids against these constants only.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * @Description:全部团队/我的圈子
 */

public class ET_AllTeamList extends ET_Base {
	public static final int TASKID_ALLTEAMLIST = UUID.randomUUID().hashCode();
	public static final int TASKID_SYNC_TEAMLIST = UUID.randomUUID().hashCode();

	public ET_AllTeamList(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
