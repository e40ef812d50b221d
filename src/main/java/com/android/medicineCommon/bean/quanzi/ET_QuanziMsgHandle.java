/*
 * Event object for bulk message actions, carrying a task id and the HTTP response body. The task
 * ids are random hash codes fixed at class load, so they match only within the running process.
 */
package com.android.medicineCommon.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_QuanziMsgHandle extends ET_Base {

	/**
	 * The task id selects which action the response belongs to.
	 */
	public ET_QuanziMsgHandle(int taskId,MedicineBaseModelBody httpResponse){
		super(taskId,httpResponse);		
	}
	/**
	 * 全部已读
	 */
	public static final int TASKID_MSG_ALLREAD = UUID.randomUUID().hashCode();
	/**
	 * 删除所有消息
	 */
	public static final int TASKID_MSG_ALLCLEAR = UUID.randomUUID().hashCode();
	/**
	 * 删除单条消息
	 */
	public static final int TASKID_MSG_SINGLE_CLEAR = UUID.randomUUID().hashCode();
	/**
	 * 单类消息全部已读
	 */
	public static final int TASKID_MSG_CATEGORY_ALLREAD = UUID.randomUUID().hashCode();
	//同步现在
	public static final int TASKID_MSG_UPDATE = UUID.randomUUID().hashCode();
}
