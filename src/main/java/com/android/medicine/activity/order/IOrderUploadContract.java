/*
 * Declares the model and view sides of the invoice upload page. The model can upload a picture and
 * submit an order's URLs, and the view shows one slot's picture and its delete button.
 */
package com.android.medicine.activity.order;

import android.widget.ImageView;

import com.android.medicine.mvp.IBaseView;

import me.xiaopan.sketch.SketchImageView;

public interface IOrderUploadContract {

    interface IOrderUploadModel{
        void submitUploadOrder(String orderId, String urls);
        void uploadImg(int taskID, String token, String path);
    }
    interface IOrderUploadView extends IBaseView{
        void initUploadImgSrc(SketchImageView uploadImgSrc,ImageView deleteImg,String url);
    }

}
