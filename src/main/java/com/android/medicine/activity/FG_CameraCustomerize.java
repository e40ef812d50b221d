/*
 * Runs a full-screen camera capture screen. Registering as the SurfaceView's callback makes
 * surface creation open the camera, and surface changes configure it and start the preview. The
 * torch button toggles flash mode, and the shutter button starts autofocus. When focus completes,
 * a JPEG is taken, written to a timestamped file, and the activity finishes with that file's path
 * as its result. mCamera, mPreviewRunning and isLightOpen are shared across these callbacks, and
 * resetCamera releases the camera when the surface or the fragment is destroyed.
 */
package com.android.medicine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.android.devFileUtils.AppFileManager;
import com.android.medicine.widget.VerticalTextView;
import com.qw.qzforexpert.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_camera_customerize)
public class FG_CameraCustomerize extends FG_MedicineBase implements SurfaceHolder.Callback, View.OnClickListener {

	/**
	 * 相机实例
	 */
	private Camera mCamera;
	/**
	 * 是否在浏览中
	 */
	private boolean mPreviewRunning;

	private SurfaceHolder mSurfaceHolder;

	@ViewById(R.id.camera)
	SurfaceView mSurfaceView;

	// 闪光灯开关
	@ViewById(R.id.iv_action_item)
	ImageView iv_action_item;
	@ViewById(R.id.iv_home)
	ImageView iv_home;

	@ViewById(R.id.text_left)
	VerticalTextView text_left;
	@ViewById(R.id.text_right)
	VerticalTextView text_right;

	/**
	 * Set by saveToSDCard and read right after it by the picture callback; stays null until a file
	 * has been created.
	 */
	String picturePath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideActionBar();
	}

	@AfterViews
	void afterViews() {
		// Without this registration the surface callbacks never fire, so the camera would never be
		// opened or previewed.
		mSurfaceHolder = mSurfaceView.getHolder();
		mSurfaceHolder.addCallback(this);
	}

	/**
	 * @param data
	 * @throws IOException
	 *             保存图片到SD卡
	 */
	public void saveToSDCard(byte[] data) throws IOException {
		// The name changes only once per second, so two shots in the same second get the same file
		// name.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		// 生成文件名称
		String imageFileName = "JPEG_" + timeStamp + ".jpg";
		File photoFile = AppFileManager.getInstance(getActivity()).createFile("photo", imageFileName);
		picturePath = photoFile.getAbsolutePath();
		FileOutputStream outputStream = new FileOutputStream(photoFile); // 文件输出流
		outputStream.write(data); // 写入sd卡中
		outputStream.close(); // 关闭输出流

	}

	/**
	 * 自动聚焦处理
	 */
	private Camera.AutoFocusCallback mAutoFocusCallBack = new Camera.AutoFocusCallback() {
		@Override
		public void onAutoFocus(boolean success, Camera camera) {
			// 聚焦完成后重新设置图片格式并拍照
			Camera.Parameters parameters = mCamera.getParameters();
			parameters.setPictureFormat(ImageFormat.JPEG); // Sets the image format
															// for pictures
			mCamera.setParameters(parameters);
			mCamera.takePicture(mShutterCallback, null, mPictureCallback);
		}
	};

	/**
	 * 拍照回调
	 */
	Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			// With null data nothing happens and the screen stays open.
			if (data != null) {
				if (mPreviewRunning) {
					mCamera.stopPreview();
					mPreviewRunning = false;
				}
				try {
					saveToSDCard(data);
				} catch (IOException e) {
					e.printStackTrace();
					getActivity().setResult(Activity.RESULT_CANCELED);
					getActivity().finish();
					return;
				}
				Intent mIntent = new Intent();
				if (picturePath != null) {
					Bundle mBundle = new Bundle();
					mBundle.putString("picturePath", picturePath);
					mIntent.putExtras(mBundle);
				}
				// The caller reads the file path from the "picturePath" extra.
				getActivity().setResult(Activity.RESULT_OK, mIntent); // 返回结果到前一个Activity中

				getActivity().finish();
			}
		}
	};

	Camera.ShutterCallback mShutterCallback = new Camera.ShutterCallback() {
		/**
		 * 拍摄的快门响声。
		 */
		@Override
		public void onShutter() {
		}
	};

	/**
	 * Maps display rotation to preview rotation, e.g. ROTATION_0 gives 90 and ROTATION_270 gives
	 * 180; any other value leaves 0.
	 */
	public static int getPreviewDegree(Activity activity) {
		// 初始化旋转角度 0
		int degree = 0;
		// 获得手机的方向
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		// 根据手机的方向计算相机预览画面应该选择的角度
		switch (rotation) {
		case Surface.ROTATION_0:
			degree = 90;
			break;
		case Surface.ROTATION_90:
			degree = 0;
			break;
		case Surface.ROTATION_180:
			degree = 270;
			break;
		case Surface.ROTATION_270:
			degree = 180;
			break;
		}
		return degree;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The camera may already be open if the torch was switched on first.
		if (mCamera == null) {
			mCamera = Camera.open();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Preview is stopped before the parameters change and is restarted below.
		if (mPreviewRunning) {
			mCamera.stopPreview();
		}
		Camera.Parameters params = mCamera.getParameters();
		params.setPictureFormat(ImageFormat.JPEG); // Sets the image format for
													// pictures
		// 对生成的JPEG旋转90度
		params.set("rotation", 90);
		mCamera.setParameters(params);
		mCamera.setDisplayOrientation(getPreviewDegree(getActivity()));

		// A failure here is only logged, and startPreview still runs.
		try {
			mCamera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mCamera.startPreview();

		mPreviewRunning = true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Both surface teardown and fragment destruction end here; the second call does nothing
		// because mCamera is set to null.
		resetCamera();
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onDestroy() {
		super.onDestroy();
		resetCamera();
	}

	boolean isLightOpen = false;

	/**
	 * 完成停止工作
	 */
	private void resetCamera() {
		// The torch is switched off before the camera is released.
		if (isLightOpen) {
			closeLight();
			isLightOpen = false;
		}
		if (mCamera != null) {
			mCamera.stopPreview();
			mPreviewRunning = false;
			mCamera.release();
			mCamera = null;
		}
	}

	@Override
	@Click(value = { R.id.iv_home, R.id.iv_action_item, R.id.take_photo_btn })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_home:
			getActivity().finish();
			break;

		case R.id.iv_action_item:
			if (isLightOpen) {
				closeLight();
				isLightOpen = false;
			} else {
				openLight();
				isLightOpen = true;
			}

			break;

		case R.id.take_photo_btn:
			// Autofocus is started only when a camera is open, and its callback goes on to take
			// the picture.
			if (mCamera != null) {
				mCamera.autoFocus(mAutoFocusCallBack);
			}

			break;
		default:
			break;
		}

	}

	private void openLight() {
		// Pressing the torch button before the surface exists opens the camera here.
		if (mCamera == null) {
			mCamera = Camera.open();
		}
		Camera.Parameters parameters = mCamera.getParameters();
		parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		mCamera.setParameters(parameters);

	}

	private void closeLight() {

		// With no camera there is no torch to switch off, so nothing is done.
		if (mCamera != null) {
			Camera.Parameters parameters = mCamera.getParameters();
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			mCamera.setParameters(parameters);
		}

	}
}
