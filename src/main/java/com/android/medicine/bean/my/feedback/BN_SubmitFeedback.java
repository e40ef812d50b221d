package com.android.medicine.bean.my.feedback;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 意见反馈提交返回
 */
public class BN_SubmitFeedback extends MedicineBaseModel {

    /** Read through reflection for the token check and filled by Gson. */
    private MedicineBaseModelBody body;
}
