/*
 * Fetches the service phone number with a GET under FinalData.BASE_URL_NEW_H5. It builds an
 * HM_HttpTask and sends it through getHttpTaskInfc, not through the parameter-based doHttpTask
 * call used elsewhere.
 */
package com.android.medicine.api.my;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.my.servicetel.BN_GetServiceTelBody;
import com.android.medicine.bean.my.servicetel.ET_GetServiceTel;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_My {

    /**
     * 获取客服电话
     */
    public static void getServiceTel(Context context) {
        HM_HttpTask hM_HttpTask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "/h5/system/getServiceTel");
        ET_GetServiceTel et_getServiceTel = new ET_GetServiceTel(ET_GetServiceTel.TASKID_GET_SERVICE_TEL, new BN_GetServiceTelBody());
        // Attaching the event before doTask gives the task the BN_GetServiceTelBody type and the
        // TASKID_GET_SERVICE_TEL id for its reply.
        hM_HttpTask.etHttpResponse = et_getServiceTel;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hM_HttpTask);
    }
}
