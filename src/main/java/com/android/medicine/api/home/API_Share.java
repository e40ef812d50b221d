/*
 * Sends two share requests, saving a share log and getting a short URL. Both are HM_HttpTask
 * objects sent against baseUrl_new rather than the H5 base, with the caller's taskId placed in the
 * event.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.share.BN_GetShortUrlBody;
import com.android.medicine.bean.share.BN_SaveLogBody;
import com.android.medicine.bean.share.ET_GetShortUrl;
import com.android.medicine.bean.share.ET_SaveLog;
import com.android.medicine.bean.share.HM_GetShortUrl;
import com.android.medicine.bean.share.HM_SaveLog;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Share {

    /**
     * Builds the task step by step and posts the log as key-value fields. The reply comes back as
     * an ET_SaveLog carrying a BN_SaveLogBody.
     */
    public static void saveLog(Context context, HM_SaveLog httpModel, int taskId) {
        HM_HttpTask task = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.baseUrl_new + "rpt/share/saveLog");
        task.httpParams = httpModel;
        task.etHttpResponse = new ET_SaveLog(taskId, new BN_SaveLogBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * Builds the same kind of task in one long constructor call (params, two false flags, the
     * event, three nulls) and sends it as a GET to system/short.
     */
    public static void getShortUrl(Context context, HM_GetShortUrl httpModel, int taskId) {
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new + "system/short",
                httpModel, false, false, new ET_GetShortUrl(taskId, new BN_GetShortUrlBody()), null, null, null));
    }

}
