/*
 * Event wrapper that passes a task id and a response body to the base event type for order
 * results.
 */
package com.android.medicine.bean.messagebox.order;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

/**
 * 我的订单
 */
public class ET_MyOrder extends ET_Base {

	public ET_MyOrder(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
