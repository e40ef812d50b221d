/*
 * Static helpers shared across the app: opening the guide and login screens, formatting chat
 * timestamps, building image id paths, rounding bitmap corners, vibration and notification sound,
 * seeding the SQLite database from assets, and reading and writing the logged-in account. Account
 * state lives in two preference stores. The "qzspInfo" store is written by the two save-account
 * methods and read by the login, token, passport, silenced and appealed getters. The
 * "user_account_temp" store holds the last login name, the last login type and per-account
 * first-login flags. Chat rows call one of the setChatTimeFormat methods, which decides visibility
 * and delegates the text to the matching date formatter.
 */
package com.android.medicine.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.AC_NoAdjust;
import com.android.medicine.activity.loginAndRegist.FG_Guide;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistLogin;
import com.android.medicine.bean.loginAndRegist.BN_LoginResultBody;
import com.android.medicine.bean.search.BN_QWProductVo;
import com.android.medicine.bean.search.BN_StoreProductVo;
import com.android.medicine.service.PostService;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforexpert.R;

import de.greenrobot.event.EventBus;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 常量
 * 非必需的请勿堆积于此，此处只存放通用且必需的
 */
public class Utils_Constant {
	
	public static final String APP_INFO = "QzAppInfo";
	/**
	 * Same file name as the "qw.db" literal used by copyDataBase and checkDataBase, so all three
	 * must change together.
	 */
	public static final String DATABASE_NAME = "qw.db";

	public static boolean isEventBus = true;
	// IM药物列表
	public static BN_QWProductVo mIMSearchDrug = new BN_QWProductVo();
	// 门店商品列表
	public static BN_StoreProductVo mStoreSearchDrug = new BN_StoreProductVo();
	public static final String IM_SEARCH_DRUG_RESULT = "im_search_drug_result";
	public static final String STORE_SEARCH_DRUG_RESULT = "store_search_drug_result";
	/**
	 * Starts the guide screen through AC_NoActionBar's annotation intent. It then clears the
	 * application's login-created flag and posts the "destory_ac_mian" string event to subscribers
	 * of the default EventBus; jump2LoginPage does the same but sets the flag to true.
	 */
	public static void jump2GuidePage(Context mContext) {
		Intent intent = AC_NoActionBar.createAnotationIntent(mContext, FG_Guide.class.getName());
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		mContext.startActivity(intent);
		
		MedicineApplication.getInstance().setIsLoginCreated(false);
		EventBus.getDefault().post("destory_ac_mian");


	}

	/**
	 * 获取圆角位图的方法
	 * 
	 * @param bitmap
	 *            需要转化成圆角的位图
	 * @param screenSizeNormal
	 *            屏幕尺寸类型，为2时圆角更大
	 * @return 圆角位图
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int screenSizeNormal) {
		// The output has the source's size and uses ARGB_8888 so that the clipped corners can stay
		// transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);

		float roundPx;

		// Radius is 5 px for any value other than 2 and 10 px for 2.
		if (screenSizeNormal != 2) {
			roundPx = 5;
		} else {
			roundPx = 10;
		}

		paint.setAntiAlias(true);
		// Clears the canvas to fully transparent (alpha 0); the RGB values have no visible effect.
		canvas.drawARGB(0, 255, 255, 255);
		// Only the paint's opacity matters here, because the rounded rectangle is a mask and its
		// red is replaced by the source pixels below.
		paint.setColor(0xffff0000);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps source pixels only where the destination is already opaque, so the bitmap
		// shows inside the rounded rectangle and corners stay clear; the mask must be drawn before
		// this mode is set.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}



	/**
	 * 利用反射机制获取TextView的mMaximum字段值
	 * 
	 * @param contentTv
	 * @return mMaximum的值，获取失败时为0
	 */
	public static int getMaximum(TextView contentTv) {
		// Stays 0 when the lookup throws; getDeclaredField only searches the runtime class itself,
		// so a TextView subclass without its own mMaximum also yields 0.
		int mMaximum = 0;
		Field mMaximumField;
		try {
			mMaximumField = contentTv.getClass().getDeclaredField("mMaximum");
			if (mMaximumField != null) {
				mMaximumField.setAccessible(true);
				mMaximum = mMaximumField.getInt(contentTv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mMaximum;
	}

	/**
	 * 把长整型时间戳转为正常日期
	 * @param timesTamp
	 *            毫秒时间戳，转为 月-日 时:分 格式
	 * @return
	 */
	public static String getDate(String timesTamp) {
		// Converts in the device's default time zone with no zero padding, for example the 5th of
		// March at 09:07 becomes "3-5 9:7"; MONTH is zero-based, hence the +1. Non-numeric input
		// is printed and returned unchanged.
		Date date;
		StringBuffer sbBuffer = new StringBuffer();
		try {
			date = new Date(Long.parseLong(timesTamp));
			Calendar cNow = Calendar.getInstance();
			cNow.setTime(date);
			String month = String.valueOf(cNow.get(Calendar.MONTH) + 1);
			String day = String.valueOf(cNow.get(Calendar.DAY_OF_MONTH));
			String hour = String.valueOf(cNow.get(Calendar.HOUR_OF_DAY));
			String mins = String.valueOf(cNow.get(Calendar.MINUTE));
			sbBuffer.append(month + "-" + day + " " + hour + ":" + mins);
			timesTamp = sbBuffer.toString();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return timesTamp;
	}

	/**
	 * 把长整型时间戳转为正常日期
	 * 
	 * @param timesTamp
	 *            以毫秒为单位
	 *            天的格式为：2014-05-05
	 * @return
	 */
	public static String getDateWithSpecialFormat(String timesTamp){
		//当前时间毫秒数
		long nowTimeMilliscond = new Date().getTime();
		//指定时间毫秒数
		long nowTimeMilliscondSpecial = Long.parseLong(timesTamp);
		//差值
		long timeDiff = nowTimeMilliscond - nowTimeMilliscondSpecial;
		//一天的毫秒数
		long oneDayMilliscond = 1000 * 60 * 60 * 24;
		Date date;
		StringBuffer sbBuffer = new StringBuffer();
		// Picks one of three shapes. When the timestamp is under a day old and has today's day of
		// month, the result is "HH:mm". When it comes from an earlier year, the result is
		// "yyyy-MM-dd". Otherwise, including later years, it is "MM-dd". Example: now on the 14th
		// at 10:00. A stamp from the 14th at 08:05 gives "08:05". A stamp from the 13th at 20:00
		// gives "06-13" in June.
		try {
			Calendar cNowTime = Calendar.getInstance();
			cNowTime.setTime(new Date());
			String nowDay = String.valueOf(cNowTime.get(Calendar.DAY_OF_MONTH));
			
			date = new Date(Long.parseLong(timesTamp));
			Calendar cNow = Calendar.getInstance();
			cNow.setTime(date);
			String year = String.valueOf(cNow.get(Calendar.YEAR));
			String month = "";
			if (cNow.get(Calendar.MONTH) + 1 < 10) {
				month = "0" + String.valueOf((cNow.get(Calendar.MONTH) + 1));
			} else {
				month = String.valueOf((cNow.get(Calendar.MONTH) + 1));
			}
			String day = String.valueOf(cNow.get(Calendar.DAY_OF_MONTH));
			String hour = String.valueOf(cNow.get(Calendar.HOUR_OF_DAY));
			String mins = String.valueOf(cNow.get(Calendar.MINUTE));
			if (Integer.parseInt(hour) < 10) {
				hour = "0" + hour;
			}
			if (Integer.parseInt(mins) < 10) {
				mins = "0" + mins;
			}
			// Only the day of month is compared; the under-a-day limit is what rules out the same
			// day number in another month. A future timestamp has a negative difference, so it
			// passes the first test.
			if(timeDiff < oneDayMilliscond && nowDay.equals(day)){// 今天
				sbBuffer.append(hour + ":" + mins);
			}else if(cNow.get(Calendar.YEAR) < cNowTime.get(Calendar.YEAR)){
				if (cNow.get(Calendar.DAY_OF_MONTH) < 10) {
					day = "0" + String.valueOf(cNow.get(Calendar.DAY_OF_MONTH));
				}
				sbBuffer.append(year + "-" + month + "-" + day);
			}else{
				if (cNow.get(Calendar.DAY_OF_MONTH) < 10) {
					day = "0" + String.valueOf(cNow.get(Calendar.DAY_OF_MONTH));
				}
				sbBuffer.append(month + "-" + day);
			}
			
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return sbBuffer.toString();
	}
	
	//特殊聊天界面时间格式
	public static String getDateWithSpecialFormatChatActivity(String timesTamp){
		//当前时间毫秒数
		long nowTimeMilliscond = new Date().getTime();
		//指定时间毫秒数
		long nowTimeMilliscondSpecial = Long.parseLong(timesTamp);
		//差值
		long timeDiff = nowTimeMilliscond - nowTimeMilliscondSpecial;
		//一天的毫秒数
		long oneDayMilliscond = 1000 * 60 * 60 * 24;
		Date date;
		StringBuffer sbBuffer = new StringBuffer();
		// Same padding rules as getDateWithSpecialFormat, but this version adds a "昨天" (yesterday)
		// label and appends the time to dated results. A year is added only when the stamp's year
		// differs from the current one.
		try {
			Calendar cNowTime = Calendar.getInstance();
			cNowTime.setTime(new Date());
			String nowYear = String.valueOf(cNowTime.get(Calendar.YEAR));
			String nowDay = String.valueOf(cNowTime.get(Calendar.DAY_OF_MONTH));
			
			date = new Date(Long.parseLong(timesTamp));
			Calendar cNow = Calendar.getInstance();
			cNow.setTime(date);
			String year = String.valueOf(cNow.get(Calendar.YEAR));
			String month = "";
			if (cNow.get(Calendar.MONTH) + 1 < 10) {
				month = "0" + String.valueOf((cNow.get(Calendar.MONTH) + 1));
			} else {
				month = String.valueOf((cNow.get(Calendar.MONTH) + 1));
			}
			String day = String.valueOf(cNow.get(Calendar.DAY_OF_MONTH));
			String hour = String.valueOf(cNow.get(Calendar.HOUR_OF_DAY));
			if (Integer.parseInt(hour) < 10) {
				hour = "0" + hour;
			}
			String mins = String.valueOf(cNow.get(Calendar.MINUTE));
			if (Integer.parseInt(mins) < 10) {
				mins = "0" + mins;
			}
			// Under one day old: the same day of month shows only the time, and a different day
			// means it crossed midnight, so it gets the yesterday label.
			if(timeDiff < oneDayMilliscond){// 今天
				if (nowDay.equals(day)) {
					sbBuffer.append(hour + ":" + mins);
				} else {
					sbBuffer.append("昨天 " + hour + ":" + mins);
				}
			}else if(timeDiff > oneDayMilliscond && timeDiff < 2*oneDayMilliscond){// 昨天
				//昨天 时间 跨年还是正常显示，即根据月和日来选
				if (cNowTime.get(Calendar.DAY_OF_MONTH) == cNow.get(Calendar.DAY_OF_MONTH)+1) {
					sbBuffer.append("昨天 " + hour + ":" + mins);
				}else {
					if (cNow.get(Calendar.DAY_OF_MONTH) < 10) {
						day = "0" + String.valueOf(cNow.get(Calendar.DAY_OF_MONTH));
					}
					if(Integer.parseInt(year) == Integer.parseInt(nowYear)){// 当年
						sbBuffer.append(month + "-" + day + " " + hour + ":" + mins);
					}else{// 非当年
						sbBuffer.append(year + "-" + month + "-" + day + " " + hour + ":" + mins);
					}
				}
			}else{// 其他的就是正常显示，即根据月和日来选
				if (cNow.get(Calendar.DAY_OF_MONTH) < 10) {
					day = "0" + String.valueOf(cNow.get(Calendar.DAY_OF_MONTH));
				}
				System.out.println("today 3........");
				if(Integer.parseInt(year) == Integer.parseInt(nowYear)){// 当年
					sbBuffer.append(month + "-" + day + " " + hour + ":" + mins);
				}else{// 非当年
					sbBuffer.append(year + "-" + month + "-" + day + " " + hour + ":" + mins);
				}
			}
			
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return sbBuffer.toString();
	}
	
	/**
	 * @说明 启动震动
	 * @param mContext
	 */
	public static void startVibrator(Context mContext){
		//获取系统震动服务
		Vibrator mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);           
		//震动规则：等待100毫秒，震动10毫秒，等待100毫秒，再震动1000毫秒，不重复
		long [] pattern = {100, 10, 100, 1000}; 
		mVibrator.vibrate(pattern,-1);
	}

	/**
	 * Posts an empty notification that carries only the default sound. Its id is drawn from a
	 * Random seeded by the current time, in the range 0 to Integer.MAX_VALUE minus one. It returns
	 * that id, which NotificationManager.cancel needs to remove the notification.
	 */
	public static int playSound(Context context) {
		NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification nt = new Notification();
		nt.defaults = Notification.DEFAULT_SOUND;
		int soundId = new Random(System.currentTimeMillis()).nextInt(Integer.MAX_VALUE);
		mgr.notify(soundId, nt);
		return soundId;
	}

	/**
	 * 数据库操作
	 */
	public static void copyDataBase(Context mContext) throws IOException {
		// Copies the bundled asset byte for byte into the app's databases directory, overwriting
		// any file already there. FileOutputStream throws FileNotFoundException, an IOException,
		// if that directory does not exist yet.
		String DB_PATH = "/data/data/" + mContext.getPackageName() + "/" + "databases/";
		String DB_NAME = "qw.db";
		InputStream myInput = mContext.getAssets().open(DB_NAME); // Open your local db as the input stream
		String outFileName = DB_PATH + DB_NAME; // Path to the just created empty db
		OutputStream myOutput = new FileOutputStream(outFileName); // Open the empty db as the output stream

		byte[] buffer = new byte[1024]; // transfer bytes from the inputfile to the outputfile
		int length;
		// read returns -1 at end of stream, which ends the loop; each chunk writes only the bytes
		// actually read.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush(); // Close the streams
		myOutput.close();
		myInput.close();
	}

	/**
	 * Reports whether the database at the same path copyDataBase writes can be opened read-only.
	 * An SQLiteException, whether from a missing or an unopenable file, leaves checkDB null and
	 * gives false. An opened handle is closed at once, because only the outcome is needed.
	 */
	public static boolean checkDataBase(Context mContext) {
		SQLiteDatabase checkDB = null;
		String DB_PATH = "/data/data/" + mContext.getPackageName() + "/" + "databases/";
		String DB_NAME = "qw.db";
		try {
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			// database does't exist yet.
		}
		if (checkDB != null) {
			checkDB.close();
		}
		System.out.println("checkDB != null is "+(checkDB != null));
		return checkDB == null ? false : true;
	}

	/**
	 * @return 是否驻留在后台，true:驻留后台或锁屏，false:运行在前台
	 */
	public static boolean isBackgroundRunning(Context mContext) {
		// The decision comes from the first running process whose name starts with the package
		// name, which also matches suffixed sub-processes.
		String processName = mContext.getPackageName();
		ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		KeyguardManager keyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
		// A missing ActivityManager, or no matching process, is treated as foreground (false).
		if (activityManager == null){
			return false;
		}
		List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo process : processList) {
			if (process.processName.startsWith(processName)) {
				// importance 该进程的重要程度 分为几个级别，数值越低就越重要。
				boolean isBackground = process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
						&& process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
				// 锁屏状态
				boolean isLockedState = keyguardManager.inKeyguardRestrictedInputMode();
				
				if (isBackground || isLockedState) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * @说明 设置正确的时间格式
	 * @param previousTime
	 * @param currentTime
	 * @param textView
	 */
	public static void setChatTimeFormat(Long previousTime,Long currentTime,TextView textView){
		// 时间差
		long timeDiff = Math.abs(currentTime - previousTime);
		//两条消息的时间间隔,毫秒为单位，
		long time = 5*60*1000;// 五分钟
		long oneDayMilliscond = 1000 * 60 * 60 * 24;
		// 两条消息间隔不足五分钟时不显示时间
		if(timeDiff < oneDayMilliscond && timeDiff < time){
			textView.setVisibility(View.GONE);
		}else{
			textView.setVisibility(View.VISIBLE);
		}
		textView.setText(getDateWithSpecialFormat(currentTime + ""));
	}

	/**
	 * Same visibility rule as setChatTimeFormat; only the text comes from
	 * getDateWithSpecialFormatChatActivity.
	 */
	public static void setChatTimeFormatChatActivity(Long previousTime,Long currentTime,TextView textView){
		// 时间差
		long timeDiff = Math.abs(currentTime - previousTime);
		//两条消息的时间间隔,毫秒为单位，
		long time = 5*60*1000;// 五分钟
		long oneDayMilliscond = 1000 * 60 * 60 * 24;
		// 两条消息间隔不足五分钟时不显示时间
		if(timeDiff < oneDayMilliscond && timeDiff < time){
			textView.setVisibility(View.GONE);
		}else{
			textView.setVisibility(View.VISIBLE);
		}
		textView.setText(getDateWithSpecialFormatChatActivity(currentTime + ""));
	}
	
	/**
	 * @说明 图片id转化
	 * @param imgIdStr 服务器返回的图片id
	 * @return 可用于请求图片的图片id
	 */
	public static String getImageIdStr(String imgIdStr){
		// Splits the id into slash-separated groups of two. Each insert index accounts for the
		// slashes already added, so "abcdef12" becomes "ab/cdef12", then "ab/cd/ef12", then
		// "ab/cd/ef/12". With exactly six characters the last insert lands at the end, giving
		// "ab/cd/ef/". Null or shorter input is returned unchanged.
		if (imgIdStr != null && imgIdStr.length() >= 6) {
			StringBuffer sbBuffer = new StringBuffer(imgIdStr);
			sbBuffer.insert(2, "/");
			sbBuffer.insert(5, "/");
			sbBuffer.insert(8, "/");
			imgIdStr = sbBuffer.toString();
		}
		return imgIdStr;
	}

	public static void removeAllViewsInParentLayout(View view) {
		// Removes every child of the view's parent, the view included, so it can be attached
		// elsewhere. removeAllViewsInLayout does not request a new layout pass, and a view without
		// a parent is left alone.
		ViewGroup mViewGroup = (ViewGroup) view.getParent();
		if (mViewGroup != null) {
			mViewGroup.removeAllViewsInLayout();
		}
	}


	/**
	 * 是否已经登陆了
	 * @param mContext
	 * @return
	 */
	public static boolean isLogined(Context mContext) {
		// Reads the flag that both save-account methods set to true; false when it was never
		// stored.
		Utils_SharedPreferences mAppInfoSP = new Utils_SharedPreferences(mContext, "qzspInfo");
		return mAppInfoSP.getBoolean("S_USER_IS_LOGIN", false);
	}
	
	public static String getTOKEN(Context mContext) {
		Utils_SharedPreferences mAppInfoSP = new Utils_SharedPreferences(mContext, "qzspInfo");
		// Token written by both save-account methods; empty string when absent.
		return mAppInfoSP.getString("S_USER_TOKEN", "");
	}

	/**
	 * 是否被禁言了
	 * @param mContext
	 * @return
	 */
	public static boolean isSilenced(Context mContext) {
		Utils_SharedPreferences mAppInfoSP = new Utils_SharedPreferences(mContext, "qzspInfo");
		return mAppInfoSP.getBoolean("circle_silenced", false);
	}

	/**
	 * 是否有申诉
	 * @param mContext
	 * @return
	 */
	public static boolean isAppealed(Context mContext) {
		Utils_SharedPreferences mAppInfoSP = new Utils_SharedPreferences(mContext, "qzspInfo");
		return mAppInfoSP.getBoolean("circle_appealed", false);
	}

	/**
	 * 查询申诉状态
	 * @param mContext
	 */
	public static void checkAppealStatus(Context mContext) {
		// The request kind travels only in the "type" extra: 4101 here and 4102 in
		// checkSilentAppeal, with the same service and action.
		Intent intent = new Intent(mContext, PostService.class);
		intent.setAction("com.qw.android.services.IPostService");
		intent.putExtra("type", 4101);//申诉查询请求
		mContext.startService(intent);
	}

	/**
	 * 检查禁言解除
	 * @param mContext
	 */
	public static void checkSilentAppeal(Context mContext) {
		Intent intent = new Intent(mContext, PostService.class);
		intent.setAction("com.qw.android.services.IPostService");
		intent.putExtra("type", 4102);//禁言解除查询
		mContext.startService(intent);
	}


	/**
	 * Login opens through AC_NoAdjust, unlike the guide page, and sets the login-created flag to
	 * true.
	 */
	public static void jump2LoginPage(Context mContext,boolean isNewTask) {
		getLastLoginType(mContext);
		Intent mIntent = AC_NoAdjust.createAnotationIntent(mContext, FG_SpecialistLogin.class.getName());
		if (isNewTask) {
			// NEW_TASK is required by Android when the context is not an Activity; the
			// one-argument overload always passes true.
			mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		mContext.startActivity(mIntent);
		MedicineApplication.getInstance().setIsLoginCreated(true);
		EventBus.getDefault().post("destory_ac_mian");
	}

	public static void jump2LoginPage(Context mContext) {
		jump2LoginPage(mContext, true);
	}

	/**
	 * Writes a subset of what saveAccountInfoAfterLogin writes, under the same keys. It stores no
	 * account name, password, scores or first-login flags, and it too marks the user as logged in.
	 */
	public static void saveAccountInfo(Context mContext,BN_LoginResultBody bodyLogin){
		Utils_SharedPreferences mAppInfoSP = new Utils_SharedPreferences(mContext, "qzspInfo");
		mAppInfoSP.put("user_phone", bodyLogin.getMobile());
		mAppInfoSP.put("S_USER_TOKEN", bodyLogin.getToken());
		mAppInfoSP.put("S_USER_GROUP_ID", bodyLogin.getBranchId());
		mAppInfoSP.put("S_USER_PASSPORTID", bodyLogin.getPassport());
		mAppInfoSP.put("S_USER_GROUP_NAME", bodyLogin.getBranchName());
		mAppInfoSP.put("headImageUrl", bodyLogin.getBranchImgUrl());
		mAppInfoSP.put("S_USER_IS_LOGIN", true);
		
		mAppInfoSP.put("type", bodyLogin.getType());
		
		mAppInfoSP.put("approveStatus", bodyLogin.getApproveStatus());
	}
	
	public static String getPassport(Context mContext) {
		Utils_SharedPreferences mAppInfoSP = new Utils_SharedPreferences(mContext, "qzspInfo");
		return mAppInfoSP.getString("S_USER_PASSPORTID", "");
	}
	
	/**
	 * 登陆成功后保存账号信息和密码 (the password as the server gets it, encrypted)
	 * @param mContext
	 * @param bodyLogin
	 */
	public static void saveAccountInfoAfterLogin(Context mContext,BN_LoginResultBody bodyLogin,String et_account,String et_password){
		Utils_SharedPreferences mAppInfoSP = new Utils_SharedPreferences(mContext, "qzspInfo");
        mAppInfoSP.put("user_phone", bodyLogin.getMobile());
        mAppInfoSP.put("S_USER_TOKEN", bodyLogin.getToken());
        mAppInfoSP.put("S_USER_GROUP_ID", bodyLogin.getBranchId());
        mAppInfoSP.put("S_USER_PASSPORTID", bodyLogin.getPassport());
        mAppInfoSP.put("S_USER_GROUP_NAME", bodyLogin.getBranchName());
        mAppInfoSP.put("headImageUrl", bodyLogin.getBranchImgUrl());
        mAppInfoSP.put("S_USER_IS_LOGIN", true);
		mAppInfoSP.put("user_name", et_account.trim());
		// Stores the trimmed password only after passing it through CredentialsAESCryptor with
		// type 1.
		mAppInfoSP.put("user_password", CredentialsAESCryptor.getPasswordByType(1, et_password.trim()));
		mAppInfoSP.put("type", bodyLogin.getType());
		mAppInfoSP.put("approveStatus", bodyLogin.getApproveStatus());
		mAppInfoSP.put("curr_score", bodyLogin.getCurrScore());
		mAppInfoSP.put("yesterday_Score", bodyLogin.getYesterdayScore());
		mAppInfoSP.put("rank", bodyLogin.getRank());

		mAppInfoSP.put("first_login_ever", bodyLogin.isFirstLoginEver());
		mAppInfoSP.put("first_login_today", bodyLogin.isFirstLoginToday());
		mAppInfoSP.put("S_MY_NAME", bodyLogin.getName());

		// Second store, separate from "qzspInfo", that keeps the last login name and per-account
		// flags.
		SharedPreferences sp = mContext.getSharedPreferences("user_account_temp",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("login_name", et_account.toString().trim());
		// The key is built per account, so account "abc" uses "abc_is_first_login". A missing key
		// reads as 1 and is set to 2 only for login type 3; other types leave it untouched.
		if(bodyLogin.getType() == 3 && sp.getInt(et_account.toString().trim() + "_is_first_login", 1) == 1){// 首次登录后标记为非首次
			editor.putInt(et_account.toString().trim() + "_is_first_login", 2);
		}
		// commit writes synchronously, so the values are on disk before the method returns.
		editor.commit();
	}

	@SuppressLint("NewApi") public static void copy2ClipBoard(Context context, String copyString) {
		// Uses the content-package ClipboardManager's plain-text setter; the toast confirms the
		// copy to the user.
		ClipboardManager cbManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cbManager.setText(copyString);
		ToastUtil.toast(context, R.string.copy_success);
	}
	
	public static void saveAccountTempInfo(Context mContext,String et_account){
		SharedPreferences sp = mContext.getSharedPreferences("user_account_temp",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
			// Same "login_name" key that saveAccountInfoAfterLogin writes and getAccountTempInfo
			// reads.
			editor.putString("login_name", et_account);
		editor.commit();
	}
	
	/**
	 * 获取上次登陆类型
	 * @param mContext
	 * @return
	 */
	public static int getLastLoginType(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences("user_account_temp", Context.MODE_PRIVATE);
		// 0 when no type has been saved by setLastLoginType.
		return sp.getInt("last_login_type", 0);
	}
	public static void setLastLoginType(Context mContext,int type) {
		SharedPreferences sp = mContext.getSharedPreferences("user_account_temp", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("last_login_type", type).commit();
	}
	public static String getAccountTempInfo(Context mContext){
		SharedPreferences sp = mContext.getSharedPreferences("user_account_temp",Context.MODE_PRIVATE);
		
		return sp.getString("login_name", "");
	} 

}
