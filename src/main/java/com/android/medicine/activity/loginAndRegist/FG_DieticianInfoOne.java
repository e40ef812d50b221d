/*
 * Runs the profile-photo step of dietician sign-up: a tap on the head image opens a take-or-pick
 * dialog, and both choices start a cropping photo screen for a result. The returned local path is
 * shown at once as a circular preview and uploaded in the background, and the server URL from a
 * successful upload is kept in userUrl. The next button goes on only once userUrl is non-empty,
 * and it hands the URL to FG_DieticianInfoTwo through that fragment's bundle. Because the upload
 * is asynchronous, userUrl keeps its earlier value until the upload callback runs.
 */
package com.android.medicine.activity.loginAndRegist;

import android.app.Activity;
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

@EFragment(R.layout.fg_dietician_info_one)
public class FG_DieticianInfoOne extends FG_MedicineBase {

	@ViewById(R.id.head_img)
	SketchImageView HeadIv;
	@ViewById(R.id.next)
	Button nextBtn;
	@ViewById(R.id.back_layout)
	LinearLayout backLayout;

	/**
	 * Server URL of the uploaded photo, written only by the upload callback; while it is null or
	 * empty the next step is refused with a toast.
	 */
	String userUrl;
	
	/**
	 * Built on the first tap and reused on later taps, so its two click listeners are attached
	 * only once.
	 */
	private NiftyDialogBuilder chooseOrTakePicDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Click({R.id.back_layout, R.id.head_img, R.id.next})
	void click(View v) {
		switch (v.getId()) {
			case R.id.back_layout:
				finishActivity();
				break;
			case R.id.head_img:
				chooseOrTakePic();
				break;
			case R.id.next:
				// TextUtils.isEmpty treats both null and "" as missing, so a failed upload, which
				// sets null, blocks the step just as a photo that was never chosen does.
				if(TextUtils.isEmpty(userUrl)){
					ToastUtil.toast(getActivity(), getString(R.string.upload_profession_photo));
				}else{
					// The URL travels under the "userUrl" key written by
					// FG_DieticianInfoTwo.createBundle, and that fragment reads it back in its
					// onCreate.
					Intent it = AC_NoAdjust.createAnotationIntent(getActivity(), FG_DieticianInfoTwo.class.getName(), FG_DieticianInfoTwo.createBundle(userUrl));
					startActivity(it);
				}
				break;

			default:
				break;
		}
	}


	private void chooseOrTakePic() {

		// The network is checked before any choice is offered, because every chosen photo is
		// uploaded right away.
		if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
			ToastUtil.toast(getActivity(), R.string.network_error);
		} else {

			if (chooseOrTakePicDialog == null) {
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_myagent_picchoose, null);
				chooseOrTakePicDialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoButton(null, null, view);

				TextView tv_takephoto = (TextView) view.findViewById(R.id.tv_takephoto);
				tv_takephoto.setText(getString(R.string.fg_agent_takephoto));
				TextView tv_pickPhoto = (TextView) view.findViewById(R.id.tv_pickphoto);
				tv_pickPhoto.setText(getString(R.string.fg_agent_pickphoto));
				View cameraLl = view.findViewById(R.id.cameraLl);
				View photosLl = view.findViewById(R.id.photosLl);

				cameraLl.setBackgroundResource(R.drawable.bg_top_corner_selector);
				photosLl.setBackgroundResource(R.drawable.bg_bottom_corner_selector);

				cameraLl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						chooseOrTakePicDialog.dismiss();

						Bundle b = new Bundle();
						// The "cropper" flag is sent to the photo screen, and onActivityResult
						// reads the resulting file path back from the "cropperPath" extra.
						b.putBoolean("cropper", true);

						Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_TakePhoto.class.getName(), "拍照", b);
						// Request code 1018 marks the camera route and 1017 the gallery route;
						// onActivityResult handles both the same way.
						startActivityForResult(it, 1018);

					}
				});
				photosLl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						chooseOrTakePicDialog.dismiss();

						Bundle b = new Bundle();
						b.putBoolean("cropper", true);

						Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_PickPhoto.class.getName(), "选照片", b);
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
		// Any result other than RESULT_OK is ignored, which leaves the current preview and userUrl
		// as they were.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1017:
					// 相册
					String picPath = data.getStringExtra("cropperPath");
					handlerPic(picPath);
					break;
				case 1018:
					// 拍照
					String picPath1 = data.getStringExtra("cropperPath");
					handlerPic(picPath1);

					break;
				default:
					break;
			}
		}
	}


	/**
	 * 处理选择图片
	 *
	 * @param picPath
	 */
	private void handlerPic(String picPath) {

		// The preview loads from the local path, with a circular placeholder drawable, before the
		// upload finishes, so it can show a photo whose upload later fails.
		ImageLoader.getInstance().displayImage(picPath, HeadIv, ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.pharmacist_btn_headportrait), SketchImageView.ImageShape.CIRCLE);

		uploadPic(picPath);

	}


	/**
	 * 上传图片
	 *
	 * @param picPath
	 */
	private void uploadPic(String picPath) {
		// These multipart form fields match the certificate upload in FG_DieticianVertify: "type"
		// is fixed to "4", and "file" wraps the local cropped path.
		HashMap<String, Object> params = new HashMap<>();
		params.put("type", "4");
		params.put("version", Utils_App.getVersionName(getActivity()));
		params.put("token", getTOKEN());
		params.put("file", new File(picPath));
		HttpFactory.getInstance().getUploadFileInfc().uploadFile(FinalData.baseUrl_new_upload_file, params, new HttpProgressCallBack() {
			@Override
			public void onComplete(Exception e, String strResponse) {
				// On a failed upload only the exception is passed in; userUrl is cleared so an older
				// URL is not submitted for the new preview, and the next step asks for the photo.
				if (e == null) {
					DebugLog.v(strResponse);
					// Gson maps the JSON reply onto BN_ImgUpload, and the hosted URL is read from
					// its body.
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
	 * 处理上传成功
	 *
	 * @param picUrl
	 */
	private void handlerPicUploadSuccess(String picUrl) {
		userUrl = picUrl;
	}

}
