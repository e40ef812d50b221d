package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 删除帖子返回
 */
public class BN_DelPostInfoResult extends MedicineBaseModelBody {
}
