/*
 * Asks the server for the latest app version and, based on saved reminder state, shows an update
 * dialog that either installs an already downloaded APK or starts a download service.
 * checkAppUpdate stores the context and the QzAppInfo preferences, then sends the version request.
 * The result is handled as a BN_LastVersionInfoAll event on EventBus by onEventMainThread, which
 * caches the version data and may open the dialog. checkAppUpdate must run before any reply is
 * handled, because the handler and the dialog both read context and mPreferences.
 */
package com.android.medicine.upgrade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.widget.CustomDialog;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Calendar;

/**
 * 版本更新工具：向服务器查询最新版本，并提示用户更新。
 */
public class UpdateManager {

	/**
	 * Comes from the most recent checkAppUpdate call; the cancel path of a forced update casts it
	 * to Activity, so it must be an Activity there.
	 */
	private Context context;
	/**
	 * Static, so it stays true for every caller once one successful reply has arrived; nothing
	 * shown here resets it.
	 */
	public static boolean isUpdate = false;
	/**
	 * Latest version body from the server, shared statically; the dialog code reads it after a
	 * reply has set it.
	 */
	public static BN_VersionInfo myVersionInfo = null;
	/**
	 * Only one notice dialog is kept; NoticeDialog dismisses a showing one before it builds a
	 * replacement.
	 */
	public CustomDialog mNoticeDialog;
	private SharedPreferences mPreferences;
	/**
	 * Mirrors the "don't remind" checkbox; it is reset to false each time a dialog is built.
	 */
	private boolean isChecked;
	/**
	 * Lazily created shared instance, so the EventBus registration and the saved context belong to
	 * one object.
	 */
	private static UpdateManager mUpdateManager;
	private boolean isMainpage;

	/**
	 * Unregistering first avoids registering the same subscriber twice, which greenrobot EventBus
	 * rejects with an exception.
	 */
	public UpdateManager() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		EventBus.getDefault().register(this);
	}

	/**
	 * Creates the instance on first use and returns the same one afterwards.
	 */
	public static UpdateManager getUpdateManager() {
		if(mUpdateManager == null){
			mUpdateManager = new UpdateManager();
		}
		return mUpdateManager;
	}

	/**
	 * 检查更新
	 * @param context
	 * @param isMainpage
	 */
	public void checkAppUpdate(Context context,boolean isMainpage) {
		this.context = context;
		this.isMainpage = isMainpage;
		// Version data and reminder state are kept in this private preferences file and reused by
		// the dialog logic.
		mPreferences = context.getSharedPreferences("QzAppInfo", Context.MODE_PRIVATE);
		
		checkVersion();
	}

	
	/**
	 * The current versionName is sent with the platform and role tags. A missing package name is
	 * only logged, and in that case no request is made.
	 */
	public void checkVersion(){

		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

			String currVersionName = pinfo.versionName;

			HM_LastVersionInfo httpModel = new HM_LastVersionInfo(
					currVersionName, "ANDROID",
					"EXPORT");

			// 请求服务器获取最新版本信息

			HttpFactory
					.getInstance()
					.getHttpInfc()
					.doHttpTask(
							null,
							FinalData.baseUrl_new + "system/version",
							httpModel, new BN_LastVersionInfoAll(), false,
							HttpType.GET);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Acts only when both the transport result code and the body's apiStatus are 0. It caches
	 * version, note, URL, the forced flag and size, then opens the dialog unless one is already
	 * showing.
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(BN_LastVersionInfoAll beanAll) {
		if (beanAll.getResultCode() == 0 && beanAll.getBody().getApiStatus() == 0) {
			isUpdate = true;
			myVersionInfo = beanAll.getBody();
			if (myVersionInfo != null) {
				// 请求成功，缓存版本信息
				SharedPreferences.Editor mEditor = mPreferences.edit();
				mEditor.putString("versionName_v",
						myVersionInfo.getVersion());
				mEditor.putString("updateLog_v", myVersionInfo.getNote());
				mEditor.putString("downloadUrl_v",
						myVersionInfo.getDownloadUrl());
				mEditor.putBoolean("updateInstall_v",
						myVersionInfo.isCompel());
				mEditor.putString("size_v", myVersionInfo.getSize());
				// commit writes synchronously, so the cached values exist before the dialog logic
				// reads preferences.
				mEditor.commit();

				if (isUpdate
						&& (mNoticeDialog == null || !mNoticeDialog.isShowing())) {
					isShowNoticeDialog();
				}
			}
		}
	}
	
	/**
	 * Checks decide in turn whether to show the dialog: a forced update or a non-main page, an
	 * empty or different saved version, and an empty saved date or a current date later than it.
	 * Each match calls NoticeDialog, which replaces any showing dialog, so at most one stays open.
	 */
	private void isShowNoticeDialog(){
		String saveDate = mPreferences.getString(
				context.getString(R.string.updateDate), "");
		String saveVersionName= mPreferences.getString(
				context.getString(R.string.versionName), "");
		
		Calendar currCalendar = Calendar.getInstance();
		String currDate = Utils_DateFormat.timeFormat(
				currCalendar.getTime(), true);
		Log.i("", "当前日期："+currDate+"保存日期："+saveDate);
		Log.i("", "当前获取的版本："+myVersionInfo.getVersion()+"保存的版本："+saveVersionName);
		// 强制更新或不在首页时直接提示
		if (myVersionInfo.isCompel()||!isMainpage) {
			NoticeDialog();
		}
		
		// Example: if 2.1 was saved when the user cancelled and the server now reports 2.2, the
		// names differ and the dialog opens.
		if(saveVersionName.equals("")){
			NoticeDialog();
		}else if(!saveVersionName.equals(myVersionInfo.getVersion())){
			NoticeDialog();
		}
		// 保存的日期为空
		if (saveDate.equals("")) {
			NoticeDialog();
		} else{
			// 保存的日期不为空，对比两个日期
			boolean isBig = Utils_DateFormat
					.isStrDate1GreaterThanDate2(currDate, saveDate);
			
			// With a saved date three days ahead, checks before that day give false and this
			// branch stays quiet. An empty saved date, written on a plain cancel, shows the dialog
			// on every check.
			if (isBig) {
				NoticeDialog();
			}
		}
	
	}
	
	/**
	 * 提示用户有新版本
	 */
	private void NoticeDialog() {

		// The dialog is rebuilt each time, so the old one must be closed first.
		if (mNoticeDialog != null && mNoticeDialog.isShowing()) {

			mNoticeDialog.dismiss();
			
		}

		View mView = LayoutInflater.from(context).inflate(
				R.layout.dialog_update_notice, null);
		
		mNoticeDialog = new CustomDialog(context,R.style.family_dialog_theme,
				mView,
				Gravity.CENTER,4);
		
		
		
		TextView versionNameTv = (TextView) mView.findViewById(R.id.versionNameTv);
		TextView logTv = (TextView) mView.findViewById(R.id.logTv);
		CheckBox checkBox = (CheckBox) mView.findViewById(R.id.checkBox);
		Button cancelBtn = (Button) mView.findViewById(R.id.cancelBtn);
		Button updateBtn = (Button) mView.findViewById(R.id.updateBtn);
		
		versionNameTv.setText("版本号："+myVersionInfo.getVersion());
		// The note is parsed as HTML, so server markup such as line breaks is rendered.
		logTv.setText(Html.fromHtml(myVersionInfo.getNote()));
			
		
		
		// For a forced update, the checkbox and cancel button are hidden and the dialog can't be
		// dismissed by touch or back, leaving only the update button.
		if(myVersionInfo.isCompel()){
			checkBox.setVisibility(View.GONE);
			cancelBtn.setText("暂不升级");
			cancelBtn.setVisibility(View.GONE);
			mNoticeDialog.setCanceledOnTouchOutside(false);
			mNoticeDialog.setCancelable(false);
		}else{
			mNoticeDialog.setCanceledOnTouchOutside(true);
			cancelBtn.setText("以后再说");
		}
		

		// Off the main page, the reminder checkbox is hidden, and the cancel handler below saves
		// nothing.
		if(!isMainpage){
			checkBox.setVisibility(View.GONE);
		}
		
		isChecked = false;
		
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				isChecked = arg1;
			}
		});
		
		// For a normal update on the main page, cancel stores the version plus either an empty
		// date or a snooze date. For a forced update, it finishes the activity and posts the
		// "destory_ac_mian" string on EventBus.
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 取消按钮
				mNoticeDialog.dismiss();
				
				if(!myVersionInfo.isCompel()){
					if(isMainpage){

						String saveDate = "";
						// 选中不再提醒更新

						if (isChecked) {
							// Example: ticking the box on the 10th saves the 13th, so later checks
							// stay quiet until the date helper reports a day past the 13th.
							Calendar calendar = Calendar.getInstance();
							calendar.add(Calendar.DAY_OF_MONTH, 3);

							saveDate = Utils_DateFormat.timeFormat(
									calendar.getTime(), true);
						}

						/** 保存版本弹框提醒更新日期. */
						SharedPreferences.Editor mEditor = mPreferences.edit();
						mEditor.putString(
								context.getString(R.string.updateDate), saveDate);
						mEditor.putString(
								context.getString(R.string.versionName), myVersionInfo.getVersion());

						mEditor.commit();
						
						if (isChecked) {

							Toast.makeText(context, "3天内将不再提醒您更新！", Toast.LENGTH_LONG)
									.show();
						}
					}
					
				}else{
					((Activity)context).finish();
					// This event string is also posted after installing a forced update.
					EventBus.getDefault().post("destory_ac_mian");

				}

			}
		});
		// A previous download is reused only when the versioned APK file exists and the completion
		// flag in preferences is true. Otherwise NotificationService is started to download it.
		updateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 升级按钮
				mNoticeDialog.dismiss();

				// 判断之前是否已下载好
				String savePath = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/QZ_Store/update/";
				// The file name is derived from the version, so version 2.2 maps to
				// .../QZ_Store/update/2.2.apk.
				String apkName = myVersionInfo.getVersion() + ".apk";

				File file = new File(savePath + apkName);

				// 是否完整
				boolean isComplete = mPreferences.getBoolean(
						context.getString(R.string.download_complete_flag),
						false);
				Log.i("", "是否下载完整："+isComplete+" 文件是否存在："+file.exists());

				if (file.exists() && isComplete) {
					// 安装
					installApk(savePath + apkName);
					
					if(myVersionInfo.isCompel()){
						
						EventBus.getDefault().post("destory_ac_mian");
					}
				} else {
					// 启动服务进行下载
					Intent intent = new Intent(context,NotificationService.class);
					context.startService(intent);
				}
				
			}
		});

		mNoticeDialog.show();

	}
	
	/**
	 * 安装APK
	 * 
	 */
	private void installApk(String apkFilePath) {
		// Nothing happens if the file is missing, and any failure to build or start the install
		// intent is only logged.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		
		File apkfile = new File(apkFilePath);
		if (apkfile.exists()) {
			try {
				
				if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
					Uri uri = FileProvider.getUriForFile(context, "com.qw.qzforexpert.fileProvider", apkfile);
					intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.setDataAndType(uri, "application/vnd.android.package-archive");
					
				}else {
					// NEW_TASK is needed because the context may not be an Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
    		        intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive"); 
				}
				
				context.startActivity(intent);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
}
