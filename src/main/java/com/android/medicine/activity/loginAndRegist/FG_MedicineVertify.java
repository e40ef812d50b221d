/*
 * Lets the user attach up to three certificate photos, uploads each one as soon as it is chosen,
 * and then submits the resulting server URLs in one request. Tapping an image slot records the
 * active slot in mCurHandlePicType and opens a take-or-pick dialog. The photo screen returns a
 * cropped file path to onActivityResult, handlerPic shows it in that slot, uploadPic sends it, and
 * handlerPicUploadSuccess stores the returned URL in the slot's field. Submitting needs both
 * medicine slots filled, and its outcome arrives through the event-bus handlers, which open
 * FG_MedicineInfoOne or show the error text. The template buttons show sample overlays and disable
 * the screen beneath until they are closed.
 */
package com.android.medicine.activity.loginAndRegist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.img.FG_PickPhoto;
import com.android.img.FG_TakePhoto;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.BN_ImgUpload;
import com.android.medicine.bean.loginAndRegist.ET_UploadCertInfo;
import com.android.medicine.bean.loginAndRegist.HM_UploadCertInfo;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_App;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.qw.qzforexpert.R;

import java.io.File;
import java.util.HashMap;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_medicine_vertify)
public class FG_MedicineVertify extends FG_MedicineBase {
	
	@ViewById(R.id.back_layout)
	LinearLayout backLayout;

	@ViewById(R.id.medicine_template)
	TextView medicineTemplateTv;

	@ViewById(R.id.register_img)
	SketchImageView registerIv;
	
	@ViewById(R.id.medicine_img2)
	SketchImageView medicineIv2;
	
	@ViewById(R.id.submit_info)
	Button submitInfoBtn;

	@ViewById(R.id.medicine_img)
	SketchImageView medicineIv;
	
	@ViewById(R.id.rl_register_bg)
	RelativeLayout registerBgRl;
	
	@ViewById(R.id.rl_medicine_bg)
	RelativeLayout medicineBgRl;
	
	@ViewById(R.id.iv_register_close)
	ImageView registerCloseIv;
	
	@ViewById(R.id.iv_medicine_close)
	ImageView medicineCloseIv;
	
	@ViewById(R.id.register_template)
	TextView registerTemplateTv;
	
	@ViewById(R.id.rl_medicine_certificate)
	RelativeLayout rl_medicine_certificate;

	/**
	 * Built lazily on first use and reused afterwards, so its listeners are attached only once.
	 */
	private NiftyDialogBuilder chooseOrTakePicDialog;
	
	/**
	 * Server URLs of the uploaded images for slots 1, 2 and 3; an empty value means nothing was
	 * uploaded or the last upload for that slot failed.
	 */
	private String medicineVerfityUrl = "",medicineVerfityUrl2="",registerVerfityUrl="";
	/**
	 * Slot that the next returned photo belongs to: 1 is medicineIv, 2 is medicineIv2, 3 is
	 * registerIv, and -1 means no slot has been tapped yet.
	 */
	private int mCurHandlePicType =-1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Enables event-bus delivery for this fragment; the two onEventMainThread handlers below
		// receive the outcome of the submit request.
		setNeedEventBus(true);
	}

	@Click({ R.id.back_layout, R.id.register_template, R.id.register_img,R.id.submit_info,R.id.iv_register_close ,R.id.medicine_template,R.id.medicine_img ,R.id.iv_medicine_close,R.id.medicine_img2})
	void click(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finishActivity();
			break;
		case R.id.register_template:
			// Shows the sample overlay and disables the controls beneath it; the matching close
			// icon hides it and enables them again.
			registerBgRl.setVisibility(View.VISIBLE);
			setViewEnable(false);
			break;
		case R.id.medicine_template:
			medicineBgRl.setVisibility(View.VISIBLE);
			setViewEnable(false);
			break;
		case R.id.register_img:
			// The slot must be recorded before the dialog opens, because onActivityResult has no
			// other way to know which image the returned photo is for.
			mCurHandlePicType = 3;
			chooseOrTakePic();
			break;
		case R.id.medicine_img:
			mCurHandlePicType = 1;
			chooseOrTakePic();
			break;
		case R.id.medicine_img2:
			mCurHandlePicType = 2;
			chooseOrTakePic();
			break;
		case R.id.iv_register_close:
			registerBgRl.setVisibility(View.GONE);
			setViewEnable(true);
			break;
		case R.id.iv_medicine_close:
			medicineBgRl.setVisibility(View.GONE);
			setViewEnable(true);
			break;
		case R.id.submit_info:
			// Only the two medicine images are required, so registerVerfityUrl may still be empty
			// when the request is sent.
			if(TextUtils.isEmpty(medicineVerfityUrl)||TextUtils.isEmpty(medicineVerfityUrl2)){
				ToastUtil.toast(getActivity(), R.string.upload_medicine_certificate_toast);
				return;
			}
			// The two medicine URLs are sent as one string joined by the literal separator
			// "_#QZSP#_", so "u1" and "u2" become "u1_#QZSP#_u2". The result comes back as an
			// ET_UploadCertInfo or ET_HttpError event carrying this task id.
			API_LoginAndRegist.uploadCertInfo(getActivity(), new HM_UploadCertInfo(getTOKEN(),medicineVerfityUrl+"_#QZSP#_"+medicineVerfityUrl2,1,registerVerfityUrl,-1),ET_UploadCertInfo.TASKID_UPLOADCERTINFO);
			break;
		default:
			break;
		}
	}

	private void chooseOrTakePic() {// 选择拍照或照片

		// Without a network the dialog is not shown at all, because the chosen photo would be
		// uploaded immediately.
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
						// Both options ask the photo screen to crop, and both return the path
						// under "cropperPath", which onActivityResult reads; request code 1018 is
						// the camera and 1017 is the gallery.
						b.putBoolean("cropper", true);
						Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_TakePhoto.class.getName(), "拍照", b);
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
						startActivityForResult(it,
								1017);
					}
				});
			}
			chooseOrTakePicDialog.show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Picks that do not return RESULT_OK are ignored, which leaves the slot's previous image
		// and URL untouched.
		if (resultCode == Activity.RESULT_OK) {
			String picPath;
			switch (requestCode) {
			case 1017:
				picPath = data.getStringExtra("cropperPath");
				handlerPic(picPath);
				break;
			case 1018:
				picPath = data.getStringExtra("cropperPath");
				handlerPic(picPath);
				break;
			}
		}
	}
	
	private void handlerPic(String picPath){
		// Displays the local file in the active slot with rounded corners before the upload
		// finishes. For an unknown slot nothing is shown, and handlerPicUploadSuccess discards the
		// upload result.
		switch (mCurHandlePicType) {
		case 1:
			ImageLoader.getInstance().displayImage(picPath , medicineIv, ImageLoaderUtil.getInstance(getActivity())
					.createRoundedOptions(R.drawable.pharmacist_btn, 5), SketchImageView.ImageShape.ROUNDED_RECT);
			break;
		case 2:
			ImageLoader.getInstance().displayImage(picPath , medicineIv2, ImageLoaderUtil.getInstance(getActivity())
					.createRoundedOptions(R.drawable.pharmacist_btn, 5), SketchImageView.ImageShape.ROUNDED_RECT);
			break;
        case 3:
        	ImageLoader.getInstance().displayImage(picPath , registerIv, ImageLoaderUtil.getInstance(getActivity())
        			.createRoundedOptions(R.drawable.pharmacist_btn, 5), SketchImageView.ImageShape.ROUNDED_RECT);
			break;

		default:
			break;
		}
		uploadPic(picPath,mCurHandlePicType);
	}
	
	/**
	 * type is final and captured by the callback, so the result lands in the slot that was active
	 * when the upload started, even if the user taps another slot in the meantime.
	 */
	private void uploadPic(String picPath,final int type) {

		HashMap<String, Object> params = new HashMap<String, Object>();
		// Multipart fields sent with the file; the file itself is read from the local cropped
		// path.
		params.put("type", "4");
		params.put("version", Utils_App.getVersionName(getActivity()));
		params.put("token", getTOKEN());
		params.put("file", new File(picPath));
		HttpFactory.getInstance().getUploadFileInfc().uploadFile(FinalData.baseUrl_new_upload_file, params, new HttpProgressCallBack() {
			@Override
			public void onComplete(Exception error, String strResponse) {
				// When the upload fails, the slot URL is cleared so an older image is not
				// submitted.
				if (error == null) {
					// The response JSON is parsed with Gson, and the image URL is read from its
					// body.
					BN_ImgUpload uploadBean = new Gson().fromJson(strResponse, BN_ImgUpload.class);
					String picUrl = uploadBean.getBody().getUrl();
					handlerPicUploadSuccess(type, picUrl);
				} else {
					handlerPicUploadSuccess(type, "");
				}
			}

			@Override
			public void onLoading(int progress) {
				DebugLog.v("progress = " + progress);
			}
		});
	}

	/**
	 * Also called with an empty URL after a failed upload, which clears that slot.
	 */
	private void handlerPicUploadSuccess(int type, String picUrl) {
		switch (type) {
		case 1:
			medicineVerfityUrl = picUrl;
			break;
		case 2:
			medicineVerfityUrl2 = picUrl;
			break;

		case 3:
			registerVerfityUrl = picUrl;
			break;

		default:
			break;
		}
		
	}
	
	public void onEventMainThread(ET_UploadCertInfo result) {
		// Both handlers filter on the task id, so events from other requests on the same bus are
		// ignored.
		if (result.taskId == ET_UploadCertInfo.TASKID_UPLOADCERTINFO) {
			Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MedicineInfoOne.class.getName());
			startActivity(it);
		}
	}
	
	/**
	 * 如果注册出错
	 * **/
	public void onEventMainThread(ET_HttpError result) {
		if (result.taskId == ET_UploadCertInfo.TASKID_UPLOADCERTINFO) {
			ToastUtil.toast(getActivity(),result.errorDescription);
		}
	}
	
	public void setViewEnable(boolean b){
		// Covers the controls under the overlays; the close icons are not in this list, so an
		// overlay can still be dismissed.
		backLayout.setEnabled(b);
		medicineTemplateTv.setEnabled(b);
		medicineIv.setEnabled(b);
		registerTemplateTv.setEnabled(b);
		registerIv.setEnabled(b);
		submitInfoBtn.setEnabled(b);
		rl_medicine_certificate.setEnabled(b);
		medicineIv2.setEnabled(b);
	}
}
