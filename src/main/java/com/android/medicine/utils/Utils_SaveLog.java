/*
 * Reports a user operation to the server. savelog gathers the channel ID from the app's manifest
 * meta-data, the saved store city and the device ID. It wraps these with the operation type, token
 * and mobile in HM_UserSaveLog. saveLog then sends that model as a key-value POST through the
 * shared HTTP task factory.
 */
package com.android.medicine.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.savelog.BN_UserSaveLogBody;
import com.android.medicine.bean.savelog.ET_UserOperate;
import com.android.medicine.bean.savelog.HM_UserSaveLog;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_Device;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

/**
 * 日志操作方法类，用于统计类
 * 
 */
public class Utils_SaveLog {

	private String city;

	/**
	 * Values passed to savelog as its type argument.
	 */
	public static final int REGISTER = 1;
	public static final int LOGIN = 2;
	public static final int WELCOME = 3;

	public void savelog(Context context, int type, String token, String mobile) {
		ApplicationInfo appInfo = null;
		try {

			// GET_META_DATA is needed here; without it, metaData on the returned info is not
			// filled in.
			appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);

		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		String msg = appInfo.metaData.getString("TD_CHANNEL_ID");

		Utils_SharedPreferences utils_sp = new Utils_SharedPreferences(context, "qzspInfo");
		// Empty when no store city was saved; stored in the field and overwritten on each call.
		city = utils_sp.getString("s_store_city", "");

		HM_UserSaveLog httpModel = new HM_UserSaveLog(msg, type, 1,
				Utils_Device.getDeviceId(context), city,
				token, mobile);
		// 上报日志
		saveLog(context, httpModel);
	}

	public static void saveLog(Context context, HM_UserSaveLog httpModel) {
		HM_HttpTask httpParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE,
				FinalData.BASE_URL_NEW + "rpt/operate/saveLog");
		httpParams.httpParams = httpModel;
		// The response is typed by ET_UserOperate under TASKID_GETSAVELOG, with a
		// BN_UserSaveLogBody as its body.
		httpParams.etHttpResponse = new ET_UserOperate(
				ET_UserOperate.TASKID_GETSAVELOG, new BN_UserSaveLogBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpParams);

	}

}
