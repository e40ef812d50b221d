/*
 * Event carrying a response body for follow or favourite actions, tagged with one of three task
 * ids. The ids are random per run and are fixed at class load, so receivers must compare them
 * against these constants and never against stored numbers.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * @Description:关注圈子赞 /收藏帖子 赞
 */

public class ET_AttentionCircle extends ET_Base {
	public static final int TASKID_ATTENTION_CIRCLEDETAIL = UUID.randomUUID()
			.hashCode();
	public static final int TASKID_ATTENTION_ALLCIRCLE = UUID.randomUUID()
			.hashCode();
	public static final int TASKID_ATTENTION_POSTSDETAIL = UUID.randomUUID()
			.hashCode();

	public ET_AttentionCircle(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
