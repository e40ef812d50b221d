/*
 * Posts user feedback as key-value pairs to system/submitFeedback under FinalData.baseUrl_new. The
 * HM_SubmitFeedback fields are the parameters, and a new BN_SubmitFeedback receives the reply.
 */
package com.android.medicine.api.my;

import com.android.medicine.bean.my.feedback.BN_SubmitFeedback;
import com.android.medicine.bean.my.feedback.httpPara.HM_SubmitFeedback;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 设置--反馈
 */
public class API_Setting {

    public static void submitFeedback(HM_SubmitFeedback params) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null,
                FinalData.baseUrl_new + "system/submitFeedback",
                params,
                new BN_SubmitFeedback(), true, HttpType.POST_KEY_VALUE);
    }
}
