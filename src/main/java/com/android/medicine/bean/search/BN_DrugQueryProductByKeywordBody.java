package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * Body of BN_DrugQueryProductByKeyword; nothing reads its content.
 */
public class BN_DrugQueryProductByKeywordBody extends MedicineBaseModelBody {
}
