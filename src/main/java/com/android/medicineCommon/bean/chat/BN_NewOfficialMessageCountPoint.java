/*
 * Adds nothing to MedicineBaseModel, so only its type tells it apart.
 */
package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_NewOfficialMessageCountPoint extends MedicineBaseModel {
}
