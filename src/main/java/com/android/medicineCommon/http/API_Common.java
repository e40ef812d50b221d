/*
 * Static helpers that build an HM_HttpTask from context, method, URL, params and response event,
 * and submit it through the shared HttpFactory task implementation.
 */
package com.android.medicineCommon.http;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_DataBase;

public class API_Common {
	public static HM_HttpTask createHttpTask(Context mContext, HttpType httpType, String url,
			HttpParamsModel params, ET_Base etHttpRespone) {
		HM_HttpTask hTask = new HM_HttpTask(mContext, httpType, url);
		hTask.httpParams = params;
		hTask.etHttpResponse = etHttpRespone;
		return hTask;
	}

	/**
	 * Marks the task for saving to the database; HttpTaskImpl reads the cache only if
	 * needGetDBData is also set, and this method does not set it.
	 */
	public static HM_HttpTask createHttpTaskInCache(Context mContext, HttpType httpType, String url,
			HttpParamsModel params, ET_Base etHttpRespone, ET_DataBase etDataBase) {
		HM_HttpTask hTask = createHttpTask(mContext, httpType, url, params, etHttpRespone);
		hTask.etDataBase = etDataBase;
		hTask.needSaveDB = true;
		return hTask;
	}

	public static void invokeServerInterface(HM_HttpTask hTask) {
		HttpFactory.getInstance().getHttpTaskInfc().doTask(hTask);
	}

	/**
	 * Builds an uncached task and runs it at once.
	 */
	public static void invokeServerInterface(Context mContext, HttpType httpType, String url,
			HttpParamsModel params, ET_Base etHttpRespone) {
		HM_HttpTask hTask = createHttpTask(mContext, httpType, url, params, etHttpRespone);
		HttpFactory.getInstance().getHttpTaskInfc().doTask(hTask);
	}
}
