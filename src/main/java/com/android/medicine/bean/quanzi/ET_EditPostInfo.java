/*
 * Event wrapping responses for post editing. Three random task ids, fixed at class initialization,
 * tell the edit-info, edit and check results apart.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * @Description:圈子编辑帖子
 */

public class ET_EditPostInfo extends ET_Base {
	public static final int TASKID_EDITPOSTINFO = UUID.randomUUID().hashCode();
	public static final int TASKID_POST_EDIT =UUID.randomUUID().hashCode();
	public static final int TASKID_POST_CHECK =UUID.randomUUID().hashCode();

	public ET_EditPostInfo(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
