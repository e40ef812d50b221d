/*
 * Collects dietician certificate photos: two slots for the dietician certificate and one optional
 * slot for the registration certificate. A tap on a slot records its number in mCurHandlePic and
 * then opens the same take-or-pick dialog flow as the profile step. The cropped result is
 * previewed in that slot and uploaded, and the upload callback stores the URL for the slot and
 * rebuilds dieticianVerfityUrl. Submit needs both dietician images, adds the third image if one
 * exists, and sends the joined string through uploadCertInfo. A success event opens
 * FG_DieticianInfoOne. The template links show overlays and disable the other controls until an
 * overlay is closed.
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

@EFragment(R.layout.fg_dietician_vertify)
public class FG_DieticianVertify extends FG_MedicineBase {

	@ViewById(R.id.submit_info)
	Button submitInfoBtn;
	@ViewById(R.id.back_layout)
	LinearLayout backLayout;
	@ViewById(R.id.rl_register_certificate)
	RelativeLayout rl_register_certificate;
	//营养师资格证
	@ViewById(R.id.dietician_template)
	TextView dieticianTemplateTv;
	@ViewById(R.id.dietician_img_one)
	SketchImageView dieticianOneIv;
	@ViewById(R.id.dietician_img_two)
	SketchImageView dieticianTwoIv;
	@ViewById(R.id.rl_dietician_bg)
	RelativeLayout dieticianBgRl;
	@ViewById(R.id.iv_dietician_close)
	ImageView dieticianCloseIv;
	//注册执业证书
	@ViewById(R.id.register_template)
	TextView registerTemplateTv;
	@ViewById(R.id.register_img)
	SketchImageView register_img;
	@ViewById(R.id.rl_register_bg)
	RelativeLayout registerBgRl;

	private NiftyDialogBuilder chooseOrTakePicDialog;

	/**
	 * These hold the upload URLs for slots 1, 2 and 3; "" means nothing has been uploaded, or the
	 * last upload for that slot failed.
	 */
	private String picOneUrl = "", picTwoUrl = "", picThreeUrl = "";
	/**
	 * Joined URL of slots 1 and 2; it is non-empty only when both slots hold a URL, and appendUrl
	 * keeps it up to date.
	 */
	private String dieticianVerfityUrl = "";

	/**
	 * Slot being filled: 1 and 2 are the dietician images and 3 is the registration image, while
	 * -1 means no slot has been tapped yet. It is read when the photo result arrives.
	 */
	private int mCurHandlePic = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}

	@Click({R.id.back_layout, R.id.dietician_template,R.id.dietician_img_one,R.id.dietician_img_two,R.id.register_template,R.id.register_img,R.id.submit_info,R.id.iv_dietician_close,R.id.iv_register_close})
	void click(View v) {

		switch (v.getId()) {
			case R.id.back_layout:
				finishActivity();
				break;

			case R.id.dietician_template://证件模板
				dieticianBgRl.setVisibility(View.VISIBLE);
				// The other controls stay disabled while the overlay is visible, so only the
				// overlay's close icon responds.
				setViewEnable(false);
				break;
			case R.id.dietician_img_one:
				mCurHandlePic = 1;
				chooseOrTakePic();
				break;
			case R.id.dietician_img_two:
				mCurHandlePic = 2;
				chooseOrTakePic();
				break;
			case R.id.register_template://说明模板
				registerBgRl.setVisibility(View.VISIBLE);
				setViewEnable(false);
				break;
			case R.id.register_img:
				mCurHandlePic = 3;
				chooseOrTakePic();
				break;
			case R.id.submit_info:
				// Both dietician images must have uploaded; the registration image is optional.
				if (TextUtils.isEmpty(dieticianVerfityUrl)) {
					ToastUtil.toast(getActivity(), R.string.upload_dietician_certificate_toast);
				} else {

					String certUrl = dieticianVerfityUrl;
					if(!TextUtils.isEmpty(picThreeUrl)){
						// Example: "a_#QZSP#_b" plus "c" becomes "a_#QZSP#_b_#QZSP#_c". With no
						// third image, certUrl stays "a_#QZSP#_b", and picThreeUrl is also sent as
						// its own field.
						certUrl = certUrl + "_#QZSP#_" + picThreeUrl;
					}

					API_LoginAndRegist.uploadCertInfo(getActivity(), new HM_UploadCertInfo(getTOKEN(), certUrl, 2, picThreeUrl,-1), ET_UploadCertInfo.TASKID_UPLOADCERTINFO);
				}

				break;
			case R.id.iv_dietician_close:
				dieticianBgRl.setVisibility(View.GONE);
				setViewEnable(true);
				break;
			case R.id.iv_register_close:
				registerBgRl.setVisibility(View.GONE);
				setViewEnable(true);
				break;
		}
	}

	private void chooseOrTakePic() {
		// The network is checked first because a chosen photo is uploaded at once.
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
		// Cancelled results are ignored, which leaves every slot's preview and URL unchanged.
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
	 * 处理图片选择
	 *
	 * @param picPath
	 */
	private void handlerPic(String picPath) {
		// With mCurHandlePic still -1 no preview is drawn, but the upload still runs, and
		// handlerPicUploadSuccess later drops its URL because no case matches.
		switch (mCurHandlePic) {
			case 1:
				ImageLoader.getInstance().displayImage(picPath, dieticianOneIv, ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.pharmacist_btn, 5), SketchImageView.ImageShape.ROUNDED_RECT);
				break;
			case 2:
				ImageLoader.getInstance().displayImage(picPath, dieticianTwoIv, ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.pharmacist_btn, 5), SketchImageView.ImageShape.ROUNDED_RECT);
				break;
			case 3:
				ImageLoader.getInstance().displayImage(picPath, register_img, ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.pharmacist_btn, 5), SketchImageView.ImageShape.ROUNDED_RECT);
				break;
			default:
				break;
		}
		// The slot is passed by value and captured as the final type, so choosing another slot
		// while this upload is in flight does not redirect its result.
		uploadPic(picPath, mCurHandlePic);
	}


	/**
	 * 上传图片
	 *
	 * @param picPath
	 */
	private void uploadPic(String picPath, final int type) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("type", "4");
		params.put("version", Utils_App.getVersionName(getActivity()));
		params.put("token", getTOKEN());
		params.put("file", new File(picPath));
		HttpFactory.getInstance().getUploadFileInfc().uploadFile(FinalData.baseUrl_new_upload_file, params, new HttpProgressCallBack() {
			@Override
			public void onComplete(Exception e, String strResponse) {
				if (e == null) {
					BN_ImgUpload uploadBean = new Gson().fromJson(strResponse, BN_ImgUpload.class);
					String picUrl = uploadBean.getBody().getUrl();
					handlerPicUploadSuccess(type, picUrl);
					// The joined URL is rebuilt after every upload result, so it always reflects
					// the latest state of slots 1 and 2.
					appendUrl();
				} else {
					// A failed upload clears its slot, so submit asks for the certificate again
					// rather than sending an older one.
					handlerPicUploadSuccess(type, "");
					appendUrl();
				}
			}

			@Override
			public void onLoading(int progress) {
				DebugLog.v("progress = " + progress);
			}
		});
	}


	/**
	 * 处理图片上传成功
	 *
	 * @param picUrl
	 */
	private void handlerPicUploadSuccess(int type, String picUrl) {
		// Types other than 1, 2 and 3 leave all three URLs unchanged.
		switch (type) {
			case 1:
				picOneUrl = picUrl;
				break;
			case 2:
				picTwoUrl = picUrl;
				break;
			case 3:
				picThreeUrl = picUrl;
				break;
		}
	}


	/**
	 * 更新资质认证的url --- 变为一个字段的字符串传送， 注意字段间的分隔符 --> _#QZSP#_
	 */
	private void appendUrl() {
		// Any empty slot yields "". For example, "u1" with "" gives "", while "u1" with "u2" gives
		// "u1_#QZSP#_u2".
		if (TextUtils.isEmpty(picOneUrl) && TextUtils.isEmpty(picTwoUrl)) {
			dieticianVerfityUrl = "";
		} else if (!TextUtils.isEmpty(picOneUrl) && TextUtils.isEmpty(picTwoUrl)) {
			dieticianVerfityUrl = "";
		} else if (TextUtils.isEmpty(picOneUrl) && !TextUtils.isEmpty(picTwoUrl)) {
			dieticianVerfityUrl = "";
		} else {
			dieticianVerfityUrl = picOneUrl + "_#QZSP#_" + picTwoUrl;
		}
	}


	public void onEventMainThread(ET_UploadCertInfo result) {
		if (result.taskId == ET_UploadCertInfo.TASKID_UPLOADCERTINFO) {
			// A successful certificate upload moves on to the profile-photo step.
			Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_DieticianInfoOne.class.getName());
			startActivity(it);
		}
	}

	public void onEventMainThread(ET_HttpError result) {
		// Only errors from this screen's certificate request are shown.
		if (result.taskId == ET_UploadCertInfo.TASKID_UPLOADCERTINFO) {
			ToastUtil.toast(getActivity(), result.errorDescription);
		}
	}

	/**
	 * The overlays' close icons are not in this list, so they stay usable while the other controls
	 * are disabled.
	 */
	public void setViewEnable(boolean b) {
		backLayout.setEnabled(b);
		dieticianTemplateTv.setEnabled(b);
		dieticianOneIv.setEnabled(b);
		dieticianTwoIv.setEnabled(b);
		submitInfoBtn.setEnabled(b);
		registerTemplateTv.setEnabled(b);
		rl_register_certificate.setEnabled(b);
		register_img.setEnabled(b);
	}

}
