/*
 * Adds no members; it only gives the detail body a type of its own.
 */
package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_MsgDetailBody extends MedicineBaseModelBody {

}
