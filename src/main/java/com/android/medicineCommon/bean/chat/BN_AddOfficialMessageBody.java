/*
 * Answer type that adds no fields to the inherited status, message and record count.
 */
package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_AddOfficialMessageBody extends MedicineBaseModelBody {
}
