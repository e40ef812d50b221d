/*
 * Lets the user attach up to three invoice pictures to an order and save them, through three image
 * slots that each have a delete button. The order id and the already uploaded URLs come in as
 * fragment arguments and are handed to the P_OrderUpload presenter, which owns the URL array and
 * the array of compressed local paths that decide what each slot shows. A picture arrives either
 * from the camera through onActivityResult or from PhotoChooseActivity through onResume. In both
 * cases it goes into the shared PhotoChooseMgr selection, and changePicture then compresses it
 * into the next free slot. The header's save text asks the presenter to upload and closes the
 * activity on success.
 */
package com.android.medicine.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.devFileUtils.AppFileManager;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.order.p.P_OrderUpload;
import com.android.medicine.mvp.FG_PresenterMedicineBase;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.photochooser.PhotoChooseActivity;
import com.android.medicineCommon.photochooser.PhotoChooseMgr;
import com.android.medicineCommon.photochooser.adapter.vo.ImageItem;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Image;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforexpert.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/*上传发票页面*/
@EFragment(R.layout.fg_order_upload_invoice)
public class FG_OrderUploadInvoice extends FG_PresenterMedicineBase<IOrderUploadContract.IOrderUploadView,P_OrderUpload> implements IOrderUploadContract.IOrderUploadView {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.iv_invoice0)
    SketchImageView iv_invoice0;
    @ViewById(R.id.iv_invoice1)
    SketchImageView iv_invoice1;
    @ViewById(R.id.iv_invoice2)
    SketchImageView iv_invoice2;
    @ViewById(R.id.iv_del0)
    ImageView  iv_del0;
    @ViewById(R.id.iv_del1)
    ImageView  iv_del1;
    @ViewById(R.id.iv_del2)
    ImageView  iv_del2;

    /**
     * Set just before the gallery activity opens, so the next onResume knows a gallery selection
     * may be waiting.
     */
    protected boolean isBackFromGallery;
    private PhotoChooseMgr photoChooseMgr;
    /**
     * Replaced by the manager's current selection each time changePicture runs.
     */
    private List<ImageItem> selectedImageItems = new ArrayList<>();
    private NiftyDialogBuilder picCreateDialog;
    private FragmentActivity context;
    private String orderId;
    private String urls;
    /**
     * Slot i's delete button and image share index i in these two arrays. The arrays hold only
     * nulls until afterView rebuilds them from the injected views.
     */
    private ImageView[] iv_deleteArray = new ImageView[3];
    private SketchImageView[] iv_invoiceArray = new SketchImageView[3];

    /**
     * The keys written here are the same ones onCreate reads back.
     */
    public static Bundle createBundle(String orderId,String urls) {
        Bundle b = new Bundle();
        b.putString("orderId",orderId);
        b.putString("urls",urls);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        photoChooseMgr = PhotoChooseMgr.getInstance(context);
        // Clears any selection left in the manager, so changePicture never fills slots with
        // pictures chosen on another screen.
        photoChooseMgr.clearSelect();
        Bundle b=getArguments();
        if(b!=null){
            // A missing key gives an empty string, but if the fragment has no arguments at all,
            // both fields stay null.
            orderId=b.getString("orderId","");
            urls=b.getString("urls","");
        }
    }

    @AfterViews
    public void afterView(){
        headViewLayout.setTitle(getString(R.string.fg_upload_invoice));
        headViewLayout.setHeadViewEvent(this);
        headViewLayout.showCustomTextView(getString(com.edmodo.cropper.R.string.save));
        headViewLayout.setHeadViewEvent(this);
        // Rebuilt here because the field initializers ran before view injection, when every view
        // field was still null.
        iv_invoiceArray = new SketchImageView[]{iv_invoice0, iv_invoice1, iv_invoice2};
        iv_deleteArray = new ImageView[]{ iv_del0, iv_del1,  iv_del2 };
        // The presenter needs the URLs and the order id before initPicture draws the slots from
        // them.
        mPresenter.setUrls(urls);
        mPresenter.setOrderid(orderId);
        mPresenter.initPicture(iv_deleteArray,iv_invoiceArray);
    }

    @Override
    public void onCustomTextEvent() {
        int status =  mPresenter.clickUploadImgBtn();
        // A status of 1 means no picture has been chosen, and 0 means the save succeeded. Any
        // other value leaves the page open without a message.
        if(1==status){
            ToastUtil.toast(context,getString(R.string.toast_choose_picture_before_upload));
            return;
        }else if(0==status){
            // The toast still works after finish because the activity object remains a usable
            // context.
            context.finish();
            ToastUtil.toast(context,getString(R.string.toast_save_successfully));
        }
    }

    @Override
    protected P_OrderUpload createPresenter() {
        return new P_OrderUpload(true);
    }


    @Override
    public void initUploadImgSrc(SketchImageView uploadImgSrc,ImageView deleteImg,String url) {
        // The delete button shows only when the slot has a URL. An empty URL leaves the
        // add-invoice placeholder from the display options.
        deleteImg.setVisibility(TextUtils.isEmpty(url)?View.GONE:View.VISIBLE);
        uploadImgSrc.setDisplayOptions(ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.iv_add_invoice));
        uploadImgSrc.setImageShape(SketchImageView.ImageShape.RECT);
        uploadImgSrc.displayImage(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before changePicture, so later resumes, such as returning from the
        // background, don't process the selection again.
        if (isBackFromGallery) {
            isBackFromGallery = false;
            changePicture();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 257 is treated as a finished camera capture.
        // Cancelled or other results are ignored.
        if (requestCode == 257 && resultCode == Activity.RESULT_OK) {
            getPhotoFromCameraDelay();
        }
    }

    private void getPhotoFromCameraDelay() {
        // The photo is added to the selection that the camera click had just cleared, so
        // changePicture handles it exactly like a single gallery pick.
        ImageItem imageItem = PhotoChooseMgr.getInstance(context).getPhotoViaCP(context, null);
        if (imageItem != null) {
            PhotoChooseMgr.getInstance(context).addSelect(imageItem);
            changePicture();
        } else {
            ToastUtil.toast(context, getString(R.string.toast_take_photo_failed));
        }
    }

    private void changePicture() {
        selectedImageItems = photoChooseMgr.getSeletectList();
        int size = selectedImageItems.size();
        // The index is recomputed on every pass. After one picture fills a slot, the
        // compressed-path count grows by one and the next picture lands in the following slot.
        for(int j = 0;j<size;j++) {
            // next free slot comes after the uploaded urls and the already compressed local pictures
            int index= mPresenter.getStrinArraySize(mPresenter.getUrlArray())+ mPresenter.getStrinArraySize(mPresenter.getPathCompressArray()) ;
                // An occupied slot is skipped, and that picture is dropped.
                if (TextUtils.isEmpty(mPresenter.getPathCompressArray()[index])) {
                    String localPath=selectedImageItems.get(j).realPath;
                    String name=selectedImageItems.get(j).name;
                    // The target path is stored in the presenter before compressing, so the
                    // compressed copy under the "photo" folder, keyed by the original file name,
                    // is what later gets shown and uploaded.
                    mPresenter.getPathCompressArray()[index]=AppFileManager.getInstance(context).createFile("photo",name).getAbsolutePath();
                    Utils_Image.compressImage(localPath,mPresenter.getPathCompressArray()[index]);
                    iv_deleteArray[index].setVisibility(View.VISIBLE);
                    iv_invoiceArray[index].setDisplayOptions(ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.iv_add_invoice));
                    iv_invoiceArray[index].setImageShape(SketchImageView.ImageShape.RECT);
                    iv_invoiceArray[index].displayImage(mPresenter.getPathCompressArray()[index]);
                }
            }
            }


    /**
     * One handler serves all six views. After a delete, initPicture redraws all three slots from
     * the presenter's updated state rather than clearing just one.
     */
    @Click({R.id.iv_invoice0, R.id.iv_del0, R.id.iv_invoice1,R.id.iv_del1, R.id.iv_invoice2, R.id.iv_del2})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_invoice0:
                selectPicture(0);
                break;
            case R.id.iv_del0:
                mPresenter.deletePicture(0);
                mPresenter.initPicture(iv_deleteArray,iv_invoiceArray);
                break;
            case R.id.iv_invoice1:
                selectPicture(1);
                break;
            case R.id.iv_del1:
                mPresenter.deletePicture(1);
                mPresenter.initPicture(iv_deleteArray,iv_invoiceArray);
                break;
            case R.id.iv_invoice2:
                selectPicture(2);
                break;
            case R.id.iv_del2:
                mPresenter.deletePicture(2);
                mPresenter.initPicture(iv_deleteArray,iv_invoiceArray);
                break;
            default:break;
        }

    }

    private void selectPicture(int index) {
        // A non-null list means the slot already has a picture, so a preview opens at that index.
        // Null means the slot is empty, so the camera-or-gallery chooser opens instead.
        List<String> imgPaths=((P_OrderUpload) mPresenter).getSelectPicture(index);
        if(imgPaths!=null){
            PhotoPreview preview = new PhotoPreview(context, imgPaths, index);
            preview.show();
        }else{
        createChooseSelectPhotoMethod(index);
        }
    }


    @SuppressLint("InflateParams")
    public void createChooseSelectPhotoMethod(int index) {
        View view_head = LayoutInflater.from(context).inflate(R.layout.headselect, null);
        TextView tv_camera = (TextView) view_head.findViewById(R.id.tv_camera);
        TextView tv_gallery = (TextView) view_head.findViewById(R.id.tv_gallery);
        tv_camera.setText(getString(R.string.photo_from_camera));
        tv_gallery.setText(getString(R.string.photo_from_gallery));
        picCreateDialog = Utils_CustomDialog.getInstance(context)
                .createDialogNoButton(null, null, view_head);
        picCreateDialog.show();
        LinearLayout cameraLl = (LinearLayout) view_head.findViewById(R.id.cameraLl);
        LinearLayout photosLl = (LinearLayout) view_head.findViewById(R.id.photosLl);
        cameraLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the selection so that only the photo about to be taken reaches
                // changePicture.
                photoChooseMgr.clearSelect();

                PhotoChooseMgr.getInstance(context).takePhotoViaCP(FG_OrderUploadInvoice.this);
                picCreateDialog.dismiss();

            }
        });
        photosLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int maxSize= ((P_OrderUpload) mPresenter).calculateMaxSelectSize();
                // The gallery opens only when 1 to 3 pictures can still be added, and that count
                // becomes the picker's limit. A result of 0, for example, just closes the dialog.
                if(0<maxSize&&maxSize<=3) {
                    // Set before startActivity, so that onResume reacts when PhotoChooseActivity
                    // returns.
                    isBackFromGallery=true;
                    photoChooseMgr.clearSelect();
                    PhotoChooseMgr.getInstance(context).setMaxSelectSize(maxSize);
                    startActivity(new Intent(context, PhotoChooseActivity.class));
                }
                picCreateDialog.dismiss();

            }
        });
    }

    @Override
    public void showProgress() {
        Utils_Dialog.showProgressDialog(getActivity());
    }

    @Override
    public void toast(int resourID) {

    }

    @Override
    public void toast(String toastContent) {

    }
}
