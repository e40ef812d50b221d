package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * Body of BN_ProductDetailResponse; nothing reads its content.
 */
public class BN_ProductDetailData extends MedicineBaseModelBody {
}
