/*
 * Uploads one image file as a multipart request and submits an order's uploaded photos. uploadImg
 * returns nothing to its caller. On success it reads the URL from the JSON body and posts a
 * BN_UploadImg on the default EventBus, carrying that URL and the caller's index. Callers
 * therefore receive results by subscribing to that event. submitUploadOrder builds an
 * HM_OrderUploadInvoice and passes it to API_UploadInvoice.
 */
package com.android.medicine.activity.order;

import android.text.TextUtils;

import com.android.application.MApplication;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.medicine.api.API_UploadInvoice;
import com.android.medicine.bean.BN_ImgUpload;
import com.android.medicine.bean.order.hm.HM_OrderUploadInvoice;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_App;
import com.android.medicineCommon.http.MedicineFileUpLoadImpl;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;

public class IOrderUploadModelImpl implements IOrderUploadContract.IOrderUploadModel {
    @Override
    public void uploadImg(final int index, String fileStr, String token) {

        // The request carries the token, the fixed type "6", the app's version name, and the File
        // under "file".
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("token", token);
        params.put("type", "6");
        params.put("version", Utils_App.getVersionName(MApplication.getContext()));
        File file = new File(fileStr);
        params.put("file", file);
        new MedicineFileUpLoadImpl().uploadFile(FinalData.baseUrl_new_upload_file, params, new HttpProgressCallBack() {
            @Override
            public void onLoading(int progress) {

            }

            @Override
            public void onComplete(Exception ex, String strResponse) {
                // A failed or empty response posts no event, so a subscriber never hears about
                // that index. Only a thrown exception is printed.
                if (ex == null && !TextUtils.isEmpty(strResponse)) {
                    BN_ImgUpload bn_imgUpload = new Gson().fromJson(strResponse, BN_ImgUpload.class);
                    final String upLoadUrl = bn_imgUpload.getBody().getUrl();
                    // The index is echoed back so a subscriber can tell which of several
                    // concurrent uploads finished.
                    EventBus.getDefault().post(new BN_UploadImg(upLoadUrl,index));

                } else {
                    if (ex != null) {
                        ex.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    public void submitUploadOrder(String destoryOrderId, String ambassador_uploadPhotos) {
        // A null or empty order id sends nothing and reports nothing.
        if (!TextUtils.isEmpty(destoryOrderId)){
            HM_OrderUploadInvoice hm=new HM_OrderUploadInvoice(destoryOrderId, ambassador_uploadPhotos);
            API_UploadInvoice.orderUploadInvoice(null,hm);

        }
    }
}
