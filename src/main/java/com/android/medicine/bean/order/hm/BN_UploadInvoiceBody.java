/*
 * Response body type for invoice upload, adding nothing to its base.
 */
package com.android.medicine.bean.order.hm;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_UploadInvoiceBody extends MedicineBaseModelBody {
}
