/*
 * Sends discovery searchAssociate requests as a GET task built from the caller's params model.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.search.BN_DiscoverSearchAssociateBody;
import com.android.medicine.bean.search.ET_Discover;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Discover {
    /**
     * The arguments come params first and context second, the reverse of the API_MyOrder methods.
     * The reply event is fixed to TASKID_DISCOVERSEARCHASSOCIATE with a
     * BN_DiscoverSearchAssociateBody.
     */
    public static void searchAssociate(HttpParamsModel httpModel, Context context) {
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "discovery/searchAssociate");
        task.httpParams = httpModel;
        task.etHttpResponse = new ET_Discover(ET_Discover.TASKID_DISCOVERSEARCHASSOCIATE,new BN_DiscoverSearchAssociateBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

}
