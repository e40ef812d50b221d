/*
 * Event type delivering the user operation log response, tagged by the task id passed in.
 */
package com.android.medicine.bean.savelog;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * @描述 用户操作记录
 */
public class ET_UserOperate extends ET_Base {

	/** 获取用户保存的日志数据 **/
	public final static int TASKID_GETSAVELOG = UUID.randomUUID().hashCode();

	/**
	 * The task id and response go to ET_Base unchanged; the class adds only its random task id
	 * constant.
	 */
	public ET_UserOperate(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
