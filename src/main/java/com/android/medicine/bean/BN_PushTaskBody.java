/*
 * Response body that holds a list of BN_PushTask items in the reminder field. The nested
 * ReminderBean class declares no members.
 */
package com.android.medicine.bean;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_PushTaskBody extends MedicineBaseModelBody {

	private List<BN_PushTask> reminder;

	public List<BN_PushTask> getReminder() {
		return reminder;
	}

	public void setReminder(List<BN_PushTask> reminder) {
		this.reminder = reminder;
	}

	public class ReminderBean {
	}

}
