/*
 * Builds full endpoint URLs for the expert reply and notification H5 services. Each URL is the
 * FinalData.BASE_URL_NEW_H5 prefix plus a fixed path, computed once when the class is initialized.
 */
package com.android.medicine.utils;

import com.android.medicineCommon.http.HttpBaseUrl;

public class HttpUrl extends HttpBaseUrl {


    /**
     * Add, edit and remove below extend this same path, so changing it means changing all of them.
     */
    public static final String GET_REPLY_URL = FinalData.BASE_URL_NEW_H5 + "h5/mim/expert/qReply";

    public static final String ADD_REPLY_URL = FinalData.BASE_URL_NEW_H5 + "h5/mim/expert/qReply/add";

    public static final String EDIT_REPLY_URL = FinalData.BASE_URL_NEW_H5 + "h5/mim/expert/qReply/edit";

    public static final String REMOVE_REPLY_URL = FinalData.BASE_URL_NEW_H5 + "h5/mim/expert/qReply/remove";

    public static final String NOTIFY_SWITCH_URL = FinalData.BASE_URL_NEW_H5 + "h5/mim/expert/notify/switch";

}
