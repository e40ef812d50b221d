/*
 * Event carrying a response body for either the team hot-info request or the my-circle posts
 * request. The two random task ids, fixed at class load, tell them apart.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * @Description:圈子详情
 */

public class ET_GetTeamHotInfo extends ET_Base {
	public static final int TASKID_GETTEAMHOTINFO = UUID.randomUUID().hashCode();
	public static final int TASKID_GETMYCIRCLEPOST = UUID.randomUUID().hashCode();

	public ET_GetTeamHotInfo(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
