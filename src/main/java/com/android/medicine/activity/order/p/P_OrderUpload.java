/*
 * Keeps up to three invoice image slots for an order and drives the upload-then-submit flow for
 * the view. Each slot holds either a server URL already uploaded (urlArray) or a compressed local
 * path waiting to be sent (pathCompressArray). initPicture rebuilds both arrays from the joined
 * urls string plus any locally picked paths, and the select, delete and count helpers read and
 * edit the same two arrays. clickUploadImgBtn starts one upload per local path, and each
 * BN_UploadImg event writes its URL into the matching slot. Once every path in the batch has
 * answered, the joined URLs are submitted with the order id, and the ET_UploadInvoice and
 * ET_HttpError handlers close the progress dialog and report the outcome.
 */
package com.android.medicine.activity.order.p;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.order.BN_UploadImg;
import com.android.medicine.activity.order.FG_OrderUploadInvoice;
import com.android.medicine.activity.order.IOrderUploadContract;
import com.android.medicine.activity.order.IOrderUploadModelImpl;
import com.android.medicine.bean.messagebox.order.ET_UploadInvoice;
import com.android.medicine.mvp.BasePresenter;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

public class P_OrderUpload extends BasePresenter<IOrderUploadContract.IOrderUploadView> {

    private String[] urlArray = new String[3];// 服务器地址
    /**
     * Local compressed image paths picked by the user and not yet uploaded; an empty or null entry
     * marks a free slot, and index i lines up with urlArray[i] and with the i-th image view.
     */
    private String[] pathCompressArray = new String[3];
    /**
     * urls holds the server URLs joined by the "_#QZSP#_" separator, in the form built by
     * getUplaodInvoiceUrl and split by initPicture.
     */
    private String orderid, urls;// 订单id

    // 是否是编辑器有修改
    private boolean mUrlArrayEdit = false;
    /**
     * Counts finished uploads in the current batch; it is reset whenever a new batch starts.
     */
    int uploadCount = 0;

    /**
     * Model that performs the image uploads and the order submission; their results come back
     * through the onEventMainThread handlers below.
     */
    IOrderUploadContract.IOrderUploadModel mIOrderUploadView = new IOrderUploadModelImpl();

    public P_OrderUpload(boolean connectEventBus) {
        super(connectEventBus);
    }

    @Override
    public void showProgress() {
        getView().showProgress();
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String[] getPathCompressArray() {
        return pathCompressArray;
    }

    public String[] getUrlArray() {
        return urlArray;
    }

    /**
     * Returns 1 when no slot holds anything, 0 when there is nothing new to upload and nothing was
     * deleted, and -1 when work was started. Uploads start only if some local path exists and
     * fewer than three server URLs are present; otherwise an edit made through deletePicture is
     * submitted directly from the current URLs.
     */
    public int clickUploadImgBtn() {
        int type = -1;
        if (getStrinArraySize(urlArray) == 0 && getStrinArraySize(pathCompressArray) == 0) {
            type = 1;
        } else if (getStrinArraySize(pathCompressArray) > 0 && getStrinArraySize(urlArray) < 3) {
            // Reset before the batch so that onEventMainThread(BN_UploadImg) can compare its count
            // with the number of paths sent here.
            uploadCount = 0;
            for (int i = 0; i < pathCompressArray.length; i++) {
                if (!TextUtils.isEmpty(pathCompressArray[i])) {
                    // The slot index travels with the request and returns in BN_UploadImg, so the
                    // URL lands in the same slot as its local path.
                    mIOrderUploadView.uploadImg(i, pathCompressArray[i], ((FG_MedicineBase) getView()).getTOKEN());
                }
            }
        } else {
            if (mUrlArrayEdit) {
                mIOrderUploadView.submitUploadOrder(orderid, getUplaodInvoiceUrl());
            } else {
                return 0;
            }

        }
        return type;
    }

    /**
     * Returns a one-item list for the slot, preferring the server URL over the local path, or null
     * when both are empty.
     */
    public List<String> getSelectPicture(int position) {
        List<String> selectedPhotos = null;
        if (!TextUtils.isEmpty(urlArray[position]) || !TextUtils.isEmpty(pathCompressArray[position])) {
            selectedPhotos = new ArrayList<>();
            selectedPhotos.add(!TextUtils.isEmpty(urlArray[position]) ? urlArray[position] : pathCompressArray[position]);
        }
        return selectedPhotos;
    }

    /**
     * Frees the slot in both arrays, rebuilds urls from the remaining server URLs and flags the
     * edit, so that clickUploadImgBtn submits even with no new uploads.
     */
    public void deletePicture(int position) {
        urlArray[position] = "";
        pathCompressArray[position] = "";
        urls = getUplaodInvoiceUrl();
        mUrlArrayEdit = true;
    }

    /**
     * Server URLs fill slots from 0 in split order, then the saved local paths are packed into the
     * free slots after them. Example: urls "a_#QZSP#_b" with local paths {"p","q",""} gives
     * urlArray {"a","b",""} and pathCompressArray {"","","p"}; "q" is dropped because all three
     * slots are then full.
     */
    public void initPicture(ImageView[] iv_deleteArray, SketchImageView[] iv_invoiceArray) {
        for (int i = 0; i < 3; i++) {
            urlArray[i] = "";
            iv_deleteArray[i].setVisibility(View.GONE);
            iv_invoiceArray[i].setImageResource(R.drawable.iv_add_invoice);
        }

        if (!TextUtils.isEmpty(urls)) {
            String[] urlArrayTemp = urls.split("_#QZSP#_");
            for (int i = 0, size = urlArrayTemp.length; i < size; i++) {
                urlArray[i] = urlArrayTemp[i];
                getView().initUploadImgSrc(iv_invoiceArray[i], iv_deleteArray[i], urlArray[i]);
            }
        }

        //这里先保存好selectLocalArray的值
        String[] selectLocalArray = {pathCompressArray[0], pathCompressArray[1], pathCompressArray[2]};

        // Local paths are cleared before repacking because the free-slot index below is computed
        // from the counts of both arrays.
        for (int i = 0; i < 3; i++) {
            pathCompressArray[i] = "";
        }
        if (getStrinArraySize(urlArray) < 3 && getStrinArraySize(selectLocalArray) > 0) {
            for (int i = 0; i < 3; i++) {
                String localPath = selectLocalArray[i];
                if (!TextUtils.isEmpty(localPath)) {
                    // This index is right only because filled slots are contiguous from 0: server
                    // URLs first, then each local path placed here.
                    int size = getStrinArraySize(urlArray) + getStrinArraySize(pathCompressArray);
                    if (size < 3) {
                        pathCompressArray[size] = localPath;
                        getView().initUploadImgSrc(iv_invoiceArray[size], iv_deleteArray[size], localPath);
                    }
                }
            }
        }
    }

    /**
     * Free slots left; for example, one server URL and one local path leave 1.
     */
    public int calculateMaxSelectSize() {
        return 3 - getStrinArraySize(urlArray) - getStrinArraySize(pathCompressArray);
    }

    /**
     * Counts entries that are neither null nor empty; an empty array gives 0.
     */
    public int getStrinArraySize(String... imgArray) {
        int localPathSize = 0;

        for (int i = 0; i < imgArray.length; i++) {
            String localPath = imgArray[i];
            if (!TextUtils.isEmpty(localPath)) {
                localPathSize++;
            }
        }
        return localPathSize;
    }

    /**
     * Joins the non-empty server URLs in slot order, with the separator only between present
     * values: {"a","","c"} gives "a", separator, "c", and all-empty slots give "".
     */
    private String getUplaodInvoiceUrl() {
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(urlArray[0])) {
            sb.append(urlArray[0]);
        }
        if (!TextUtils.isEmpty(urlArray[1])) {
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append("_#QZSP#_");
            }
            sb.append(urlArray[1]);
        }
        if (!TextUtils.isEmpty(urlArray[2])) {
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append("_#QZSP#_");
            }
            sb.append(urlArray[2]);
        }
        return sb.toString();
    }

    /**
     * Handles one finished upload. The submit fires when uploadCount reaches the number of
     * non-empty local paths, so it runs once per batch and only when an order id is set.
     */
    public void onEventMainThread(BN_UploadImg uploadImg) {
        urlArray[uploadImg.getIndex()] = uploadImg.getUpLoadUrll();
        uploadCount++;
        int size = getStrinArraySize(pathCompressArray);
        if (uploadCount == size && !TextUtils.isEmpty(orderid)) {
            mIOrderUploadView.submitUploadOrder(orderid, getUplaodInvoiceUrl());
        }
    }

    /**
     * 提交发票的返回结果
     */
    public void onEventMainThread(ET_UploadInvoice response) {
        // Results for other task ids are ignored, since this event type can carry other tasks.
        if (response.taskId == ET_UploadInvoice.orderUploadInvoiceTaskId) {
            MedicineBaseModelBody httpResponse = response.httpResponse;
            Activity mActivity = ((FG_OrderUploadInvoice) getView()).getActivity();

            // An api status of 0 counts as success and closes the hosting activity; any other
            // status keeps the screen open and shows the server message.
            if (httpResponse.getApiStatus() == 0) {
                Utils_Dialog.dismissProgressDialog();
                getView().toast(R.string.toast_save_successfully);
                mActivity.finish();
            } else {
                Utils_Dialog.dismissProgressDialog();
                getView().toast(httpResponse.getApiMessage());
            }
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        // Only the invoice-submission error is handled here; the dialog is dismissed so the user
        // can try again.
        if (etHttpError.taskId == ET_UploadInvoice.orderUploadInvoiceTaskId) {
            getView().toast(etHttpError.errorDescription);
            Utils_Dialog.dismissProgressDialog();
        }
    }


}
