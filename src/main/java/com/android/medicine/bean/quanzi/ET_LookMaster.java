/*
 * Event wrapping a response body under one of three task ids for the look-master, attention and
 * apply-master results. All three are random ints fixed at class initialization.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_LookMaster extends ET_Base{
	public static final int TASKID_LOOKMASTER =
			UUID.randomUUID().hashCode();
	public static final int TASKID_ATTENTION = UUID.randomUUID().hashCode();
	public static final int TASKID_APPLYMASTER=UUID.randomUUID().hashCode();

	public ET_LookMaster(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
