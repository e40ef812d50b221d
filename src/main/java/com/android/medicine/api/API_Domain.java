/*
 * Static helpers that queue GET requests about server domains and config through HttpFactory's
 * task interface. Each one builds an HM_HttpTask and attaches the event object that will carry the
 * parsed response, then hands it to doTask. Callers learn the outcome from the task id inside that
 * event object, not from a return value.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.domain.BN_DomainCheck;
import com.android.medicine.bean.domain.BN_DomainReserve;
import com.android.medicine.bean.domain.ET_DomainCheck;
import com.android.medicine.bean.domain.ET_DomainReserve;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Domain {

    /**
     * Appends "/api/system/checkDomainBlocked" to the given base, so a base that ends in "/"
     * yields a double slash.
     */
    public static void checkDomainBlocked(Context context,String httpUrl,int linenum) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET , httpUrl+ "/api/system/checkDomainBlocked");
        // Only linenum 1 maps to TASKID_DOMAIN_CHECK, and every other value, such as 2 or 0, maps
        // to TASKID_DOMAIN_CHECK_2. That lets the receiver tell which check answered.
        if (1 == linenum) {
            httpTaskParams.etHttpResponse = new ET_DomainCheck(ET_DomainCheck.TASKID_DOMAIN_CHECK, new BN_DomainCheck());
        } else {
            httpTaskParams.etHttpResponse = new ET_DomainCheck(ET_DomainCheck.TASKID_DOMAIN_CHECK_2, new BN_DomainCheck());
        }
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    public static void getReserveDomains(Context context,String httpUrl) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET , httpUrl+ "/api/system/getReserveDomains");
            httpTaskParams.etHttpResponse = new ET_DomainReserve(ET_DomainReserve.TASKID_DOMAIN_RESERVE, new BN_DomainReserve());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * Unlike the two methods above, this one ignores any caller-chosen base and always uses
     * BASE_URL_NEW_H5. The caller also supplies the event object, so the caller picks the task id.
     */
    public static void getQwConfigInfo(Context context, HttpParamsModel httpParamsModel, ET_Base et_base){
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET , FinalData.BASE_URL_NEW_H5+ "h5/system/getQwConfigInfo");
        httpTaskParams.httpParams = httpParamsModel;
        httpTaskParams.etHttpResponse = et_base;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }
}
