/*
 * Sends a store password change as a key-value POST to store/updatePassword under
 * FinalData.baseUrl_new. The HM_PwdChange fields are the parameters, and a new BN_PwdChange
 * receives the reply.
 */
package com.android.medicine.api.my;

import com.android.medicine.bean.my.accountmanage.BN_PwdChange;
import com.android.medicine.bean.my.accountmanage.HM_PwdChange;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 修改登录密码
 */
public class API_PwdChange {

    public static void storeUpdatePassword(HM_PwdChange params) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null,
                FinalData.baseUrl_new + "store/updatePassword",
                params,
                new BN_PwdChange(), true, HttpType.POST_KEY_VALUE);
    }
}
