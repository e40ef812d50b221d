/*
 * Posts order invoice upload data to the H5 uploadInvoice endpoint as key-value fields.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.messagebox.order.ET_UploadInvoice;
import com.android.medicine.bean.order.hm.BN_UploadInvoiceBody;
import com.android.medicine.bean.order.hm.HM_OrderUploadInvoice;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_UploadInvoice {
    /**
     * The response event is created here with the fixed orderUploadInvoiceTaskId and an empty
     * BN_UploadInvoiceBody, so callers cannot choose the task id. The two false flags and three
     * trailing nulls match the long-constructor calls in API_MyOrder and API_Share.
     */
    public static void orderUploadInvoice(Context context, HM_OrderUploadInvoice orderUploadInvoice) {
        HttpFactory
                .getInstance()
                .getHttpTaskInfc()
                .doTask(
                        new HM_HttpTask(context, HttpType.POST_KEY_VALUE,
                                FinalData.BASE_URL_NEW_H5
                                        + "h5/maicromall/order/uploadInvoice",
                                orderUploadInvoice,
                                false,
                                false,
                                new ET_UploadInvoice(ET_UploadInvoice.orderUploadInvoiceTaskId,new BN_UploadInvoiceBody()),
                                null,
                                null,
                                null));
    }
}
