/*
 * Event wrapper that passes a task id and a response body to the base event type; the two
 * constants tell the message-center tasks apart.
 */
package com.android.medicine.bean.messagebox;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 消息中心
 */
public class ET_MessageBox extends ET_Base {

	/**
	 * Both ids are hashes of a random UUID taken when the class loads, so their values change on
	 * every run and should only be compared, never stored.
	 */
	public static final int TASKID_QUERY_MBR_INDEX_FROM_BOX = UUID.randomUUID().hashCode(); // 查询消息中心
	public static final int TASKID_CLEAR_MESSAGE_FROM_BOX = UUID.randomUUID().hashCode(); //清空消息

	public ET_MessageBox(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);

	}

}
