/*
 * Runs each request on HttpUtils' background executor and reports results through the default
 * EventBus instead of return values. For a full task, if the cache is enabled it first posts any
 * cached copy, then the network response. When the session status codes come back, it posts a
 * TokenLossEventType unless the task asks to check the token itself. Offline, it may post the
 * cached copy and then always posts an ET_HttpError. getCacheData keys its cache by URL (with
 * params if needSaveDBWithParams) and by the JSON of dBquery including the user id.
 */
package com.android.medicineCommon.http;

import android.text.TextUtils;

import com.android.application.MApplication;
import com.android.devHttpUtil.HttpUtils;
import com.android.devModel.HM_DBquery;
import com.android.devModel.HM_HttpTask;
import com.android.devModel.library_structrue.R;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicineCommon.bean.TokenLossEventType;
import com.android.medicineCommon.db.DBModel;
import com.android.medicineCommon.db.DBModelDao;
import com.android.medicineCommon.db.DBModelDaoInfc;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_ImageLogic;
import com.android.medicineCommon.utils.Utils_Http;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.objToMapUtils.ObjToMap;
import com.google.gson.Gson;

import de.greenrobot.dao.Property;
import de.greenrobot.event.EventBus;

import java.util.TreeMap;

public class HttpTaskImpl implements HttpTaskInfc {

	/**
	 * Succeeds only on a non-empty response; the ET_ImageLogic event has no task id, so
	 * subscribers cannot tell two concurrent image requests apart.
	 */
	@Override
	public void doImageTask(final HM_HttpTask httpTaskParams) {
		HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
			@Override
			public void run() {
				TreeMap<String, Object> params = ObjToMap.obj2map(httpTaskParams.httpParams);
				TreeMap<String, Object> httpParams = Utils_Http.httpStrParams(params);
				String respone = HttpUtils.getInstance().syncGet(httpTaskParams.url, httpParams, "GET");
				if (!TextUtils.isEmpty(respone)) {
					EventBus.getDefault().post(new ET_ImageLogic(respone, true));
				} else {
					EventBus.getDefault().post(new ET_ImageLogic(respone, false));
				}
			}
		});
	}

	@Override
	public void doTask(final HM_HttpTask httpTaskParams) {
		HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
			@Override
			public void run() {
				// Stays false on the online path; only the offline error reports whether cached
				// data reached the UI.
				boolean isUIGetDBData = false;
				// 如果有网络
				if (NetworkUtils.isNetworkAvaiable(MApplication.getContext())) {
					// 读取数据库数据
					if (httpTaskParams.needSaveDB && httpTaskParams.needGetDBData) {
						// Posted before the request, so the UI can show stored data while the
						// network call runs.
						getCacheData(httpTaskParams);
					}

					// 发起网络请求
					ET_Base et = Utils_Http.exeHttpTask(httpTaskParams);
					// A null result posts nothing, so subscribers get no event for that request.
					if (et != null) {
						// 会话失效或未知时的状态码
						if (et.httpResponse.getApiStatus() == 1001003
								|| et.httpResponse.getApiStatus() == 1001002) {
							// Lets the caller receive the raw response and handle the session
							// state itself, instead of the global token-loss event.
							if (httpTaskParams.etSpecialLogic != null
									&& httpTaskParams.etSpecialLogic.isCheckToken()) {
								EventBus.getDefault().post(et);
							} else {
								EventBus.getDefault().post(new TokenLossEventType(et.httpResponse.getApiStatus()));
							}
						} else {
							EventBus.getDefault().post(et);
						}
					}
				}
				// 没有网络
				else {
					// Without network the cache is read as in the online case, when needGetDBData
					// asks for it.
					if (httpTaskParams.needSaveDB && httpTaskParams.needGetDBData) {
						isUIGetDBData = getCacheData(httpTaskParams);
					}
					// The task id comes from etHttpResponse, so that event must be set; the code
					// is parsed from a string resource with Integer.parseInt, which throws if it
					// is not numeric.
					EventBus.getDefault().post(
							new ET_HttpError(
									httpTaskParams.etHttpResponse.taskId,
									Integer.parseInt(MApplication.getContext().getResources()
											.getString(R.string.errorcode_9001)),
									MApplication.getContext().getResources().getString(R.string.errorcode_9001_desc),
									isUIGetDBData));
				}
			}
		});
	}

	/**
	 * 获取缓存数据
	 * 
	 * @param httpTaskParams
	 */
	private boolean getCacheData(HM_HttpTask httpTaskParams) {
		boolean isValue = false;

		// The user id from the "qzspInfo" preferences (default "") is written into dBquery, so
		// each user gets separate cache entries; this changes the caller's task object.
		String userId = new Utils_SharedPreferences(httpTaskParams.context,
				"qzspInfo")
				.getString("S_USER_PASSPORTID", "");

		if (httpTaskParams.dBquery == null) {
			httpTaskParams.dBquery = new HM_DBquery();
		}

		httpTaskParams.dBquery.userId = userId;

		String httpUrl = null;
		// Including the query params in the key gives each parameter set its own cache entry.
		if (httpTaskParams.needSaveDBWithParams) {
			TreeMap<String, Object> params = ObjToMap.obj2map(httpTaskParams.httpParams);
			httpUrl = HttpUtils.syncGetUrl(httpTaskParams.url, params);
		} else {
			httpUrl = httpTaskParams.url;
		}
		Gson gson = new Gson();
		// Both columns must match exactly; ExtraKey is the JSON of dBquery, so any differing field
		// misses the cache.
		DBModel dbModel = DBModelDaoInfc.getInstance().querySingle(
				httpTaskParams.context,
				new Property[] { DBModelDao.Properties.HttpUrl, DBModelDao.Properties.ExtraKey },
				new Object[] { httpUrl, gson.toJson(httpTaskParams.dBquery) });
		if (dbModel != null && httpTaskParams.etDataBase != null && httpTaskParams.etHttpResponse != null) {
			String json = dbModel.getJson();
			// The cached JSON is parsed into the class of the response template, and the taskId is
			// copied so subscribers can match it to the request.
			httpTaskParams.etDataBase.httpResponse = gson.fromJson(json,
					httpTaskParams.etHttpResponse.httpResponse.getClass());
			httpTaskParams.etDataBase.taskId = httpTaskParams.etHttpResponse.taskId;
			EventBus.getDefault().post(httpTaskParams.etDataBase);
			isValue = true;
		} else if (httpTaskParams.needSaveDBWithParams) {
			httpTaskParams.etDataBase.httpResponse = null;
			httpTaskParams.etDataBase.taskId = httpTaskParams.etHttpResponse.taskId;
			EventBus.getDefault().post(httpTaskParams.etDataBase);
		}
		return isValue;
	}

	/**
	 * The raw-map variant posts the plain response string; an empty response posts nothing.
	 */
	@Override
	public void doTask(final TreeMap<String, Object> httpParams, final HttpType httpType, final String url) {
		HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
			@Override
			public void run() {
				String resp = Utils_Http.exeHttpTask(httpParams, httpType, url);
				if (!TextUtils.isEmpty(resp)) {
					EventBus.getDefault().post(resp);
				}
			}
		});
	}
}
