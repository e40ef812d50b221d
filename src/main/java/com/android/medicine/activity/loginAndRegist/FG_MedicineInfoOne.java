/*
 * First step of completing the professional profile. The user picks or takes a cropped photo,
 * which is shown as a circular avatar and uploaded, and the next button passes the returned URL on
 * to FG_MedicineInfoTwo. chooseOrTakePic builds the choice dialog once and reuses it, and each
 * option starts a photo screen for a result. onActivityResult hands the returned cropperPath to
 * handlerPic, and the upload callback sets or clears userUrl. The next button is refused until
 * userUrl is non-empty, so it depends on an upload having succeeded.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.img.FG_PickPhoto;
import com.android.img.FG_TakePhoto;
import com.android.medicine.activity.AC_NoAdjust;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.BN_ImgUpload;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_App;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.qw.qzforexpert.R;

import java.io.File;
import java.util.HashMap;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 完善职业信息1
 */
@EFragment(R.layout.fg_medicine_info_one)
public class FG_MedicineInfoOne extends FG_MedicineBase {


  @ViewById(R.id.head_img)
  SketchImageView HeadIv;

  @ViewById(R.id.back_layout)
  LinearLayout backLayout;
  @ViewById(R.id.next)
  Button nextBtn;

  /**
   * 上传成功后的头像地址
   */
  String userUrl;

  /**
   * Created on the first avatar tap and kept, together with its two listeners, for later taps.
   */
  private NiftyDialogBuilder chooseOrTakePicDialog;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Click({R.id.back_layout,R.id.head_img,R.id.next})
  void click(View view){
    switch (view.getId()){
      case R.id.back_layout:
        finishActivity();
        break;
      case R.id.head_img:{//选择头像
        chooseOrTakePic();
      }
        break;
      case R.id.next:{
        // userUrl gets a value only from a successful upload, so a photo still uploading or one
        // whose upload failed blocks this step.
        if (TextUtils.isEmpty(userUrl)) {
          ToastUtil.toast(getActivity(), getString(R.string.upload_profession_photo));
          return;
        }

        //传值到个人收集信息界面
        Intent it = AC_NoAdjust.createAnotationIntent(getActivity(),
                FG_MedicineInfoTwo.class.getName(), FG_MedicineInfoTwo.createBundle(userUrl));
        startActivity(it);
      }
        break;

    }

  }

  /**
   * 上传或者拍照
   */
  private void chooseOrTakePic() {

    // Without a network connection no dialog is shown, since the chosen photo is uploaded right
    // away.
    if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
      ToastUtil.toast(getActivity(), R.string.network_error);
    } else {
      if (chooseOrTakePicDialog == null) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fg_myagent_picchoose, null);

        chooseOrTakePicDialog = Utils_CustomDialog.getInstance(getActivity())
                .createDialogNoButton(null, null, contentView);
        TextView tv_takephoto = (TextView) (contentView.findViewById(R.id.tv_takephoto));
        tv_takephoto.setText(getString(R.string.fg_agent_takephoto));
        TextView tv_pickPhoto = (TextView) (contentView.findViewById(R.id.tv_pickphoto));
        tv_pickPhoto.setText(getString(R.string.fg_agent_pickphoto));

        View cameraLl = contentView.findViewById(R.id.cameraLl);
        View photosLl = contentView.findViewById(R.id.photosLl);

        cameraLl.setBackgroundResource(R.drawable.bg_top_corner_selector);
        photosLl.setBackgroundResource(R.drawable.bg_bottom_corner_selector);

        cameraLl.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            chooseOrTakePicDialog.dismiss();
            Bundle bd = new Bundle();
            // The result path is read back from the cropperPath extra in onActivityResult.
            bd.putBoolean("cropper", true);
            Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_TakePhoto.class.getName(), "拍照", bd);
            // Request code 1018 marks a camera result and 1017 below marks a gallery result;
            // onActivityResult treats both the same way.
            startActivityForResult(it, 1018);
          }
        });

        photosLl.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            chooseOrTakePicDialog.dismiss();
            Bundle bd = new Bundle();
            bd.putBoolean("cropper", true);
            Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_PickPhoto.class.getName(), "选照片", bd);
            startActivityForResult(it, 1017);

          }
        });

      }
      chooseOrTakePicDialog.show();
    }

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK are ignored, so the current preview and userUrl stay as they
    // were.
    if (resultCode == getActivity().RESULT_OK) {
      switch (requestCode) {
        case 1017:
          String picPath = data.getStringExtra("cropperPath");
          handlerPic(picPath);
          break;
        case 1018:
          String takephotoPath = data.getStringExtra("cropperPath");
          handlerPic(takephotoPath);
          break;

      }
    }
  }

  /**
   * show头像，并上传头像
   *
   * @param picPath
   */
  private void handlerPic(String picPath) {
    // The preview appears at once from the local path, before the upload result is known.
    ImageLoader.getInstance().displayImage(picPath, HeadIv, ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.pharmacist_btn_headportrait), SketchImageView.ImageShape.CIRCLE);
    uploadPic(picPath);
  }

  private void uploadPic(String picPath) {

    HashMap<String, Object> params = new HashMap<String, Object>();
    // The request carries upload type 4, the app version, the login token and the image file.
    params.put("type", "4");
    params.put("version", Utils_App.getVersionName(getActivity()));
    params.put("token", getTOKEN());
    params.put("file", new File(picPath));
    HttpFactory.getInstance().getUploadFileInfc()
            .uploadFile(FinalData.baseUrl_new_upload_file, params, new HttpProgressCallBack() {

              @Override
              public void onComplete(Exception e, String strResponse) {

                // On an error userUrl is cleared, so an older URL is not submitted for the new
                // preview and the next step asks for the photo.
                if (e == null) {

                  DebugLog.v(strResponse);

                  // The hosted URL is read from the body of the parsed response.
                  BN_ImgUpload uploadBean = new Gson().fromJson(strResponse, BN_ImgUpload.class);
                  String picUrl = uploadBean.getBody().getUrl();

                  handlerPicUploadSuccess(picUrl);

                } else {
                  userUrl = null;
                }


              }

              @Override
              public void onLoading(int progress) {
                DebugLog.v("progress = " + progress);
              }
            });

  }

  /**
   * The only place userUrl gets a value; it runs from the upload callback.
   */
  private void handlerPicUploadSuccess(String picUrl) {
    userUrl = picUrl;
  }
}
