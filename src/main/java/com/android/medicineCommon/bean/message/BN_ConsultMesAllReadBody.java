/*
 * Empty body type that adds no fields to MedicineBaseModelBody.
 */
package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_ConsultMesAllReadBody extends MedicineBaseModelBody {
    //{"eventType":"CONSULT_ALLREAD","body":{}}    全部已读
}
