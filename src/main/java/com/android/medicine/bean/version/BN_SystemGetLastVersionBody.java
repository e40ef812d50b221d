package com.android.medicine.bean.version;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * Body of BN_SystemGetLastVersion; nothing reads its content.
 */
public class BN_SystemGetLastVersionBody extends MedicineBaseModelBody {
}
