package com.android.medicineCommon.utils;

import android.content.Context;

import com.android.application.MApplication;
import com.android.devHttpUtil.HttpUtils;
import com.android.devModel.HM_DBquery;
import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.devModel.library_structrue.R;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.DBModel;
import com.android.medicineCommon.db.DBModelDaoInfc;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.HttpType;
import com.android.objToMapUtils.ObjToMap;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

/**
 * Sends the requests of HttpTaskImpl and MedicineLogicInfcDefaultImpl through HttpUtils (blocking,
 * so call it off the main thread) and parses the answers with Gson.
 */
public class Utils_Http {

	/**
	 * Runs the task and answers its etHttpResponse with httpResponse replaced by the parsed answer
	 * (parsed into the class of the httpResponse the caller put there). On a failed request or an
	 * unreadable answer it posts an ET_HttpError (errorcode_9002) and answers null, and so on an
	 * answer whose apiStatus is not 0 (the error then has that status and message). A successful
	 * answer (apiStatus 0) of a needSaveDB task is cached under the key HttpTaskImpl reads.
	 */
	public static ET_Base exeHttpTask(HM_HttpTask httpTaskParams) {
		// The caller must fill etHttpResponse and its httpResponse; that httpResponse only names
		// the class to parse into.
		ET_Base et = httpTaskParams.etHttpResponse;
		// Params go out as strings sorted by name, with null fields dropped.
		TreeMap<String, Object> params = httpStrParams(ObjToMap.obj2map(httpTaskParams.httpParams));
		String response = request(params, httpTaskParams.httpType, httpTaskParams.url);
		MedicineBaseModelBody body = null;
		if (response != null) {
			try {
				body = new Gson().fromJson(response, et.httpResponse.getClass());
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
		if (body == null) {
			Context context = MApplication.getContext();
			// errorcode_9002 must hold a plain integer, or parseInt throws.
			EventBus.getDefault().post(new ET_HttpError(et.taskId,
					Integer.parseInt(context.getString(R.string.errorcode_9002)),
					context.getString(R.string.server_error), false));
			return null;
		}
		// A refused request reaches the screens as an error carrying the server's code and
		// message; the token-loss codes go back to HttpTaskImpl, which handles them.
		int status = body.getApiStatus();
		if (status != 0 && status != 1001002 && status != 1001003) {
			ET_HttpError error = new ET_HttpError(et.taskId, status, body.getApiMessage(), false);
			error.httpResponse = body;
			EventBus.getDefault().post(error);
			return null;
		}
		et.httpResponse = body;
		// Only apiStatus 0 is cached; token-loss answers are passed on but never saved.
		if (httpTaskParams.needSaveDB && body.getApiStatus() == 0) {
			saveCache(httpTaskParams, response);
		}
		return et;
	}

	/**
	 * Sends the params (already made strings by httpStrParams) and answers the response text, or
	 * null if the request failed.
	 */
	public static String exeHttpTask(TreeMap<String, Object> httpParams, HttpType httpType, String url) {
		// Raw text only: no parsing, no error event and no cache.
		return request(httpParams, httpType, url);
	}

	/**
	 * Runs the request and answers the answer parsed into the class of model, with model's event
	 * type and result code 0; if it fails, model itself with result code 3 (server not reached)
	 * or 2 (answer unreadable). With a context, a GET answer is cached under the key
	 * MedicineLogicInfcDefaultImpl reads (url and the params with the user id).
	 */
	public static MedicineBaseModel exeHttpTask(Context context, String url, HttpParamsModel httpParams,
			MedicineBaseModel model, HttpType httpType) {
		TreeMap<String, Object> params = httpStrParams(ObjToMap.obj2map(httpParams));
		String response = request(params, httpType, url);
		if (response == null) {
			// Server not reached; model goes back unchanged apart from the code.
			model.setResultCode(3);
			return model;
		}
		MedicineBaseModel newModel = null;
		try {
			// Parsed into model's runtime class, so subclasses get their own fields.
			newModel = new Gson().fromJson(response, model.getClass());
		} catch (JsonParseException e) {
			e.printStackTrace();
		}
		if (newModel == null) {
			model.setResultCode(2);
			return model;
		}
		newModel.setResultCode(0);
		// The event type comes from the request model, not from the answer.
		newModel.setEventType(model.getEventType());
		if (context != null && httpType == HttpType.GET) {
			HttpParamsModel keyParams = httpParams;
			// Without params the key holds only the stored user id; given params are keyed as they
			// are.
			if (keyParams == null) {
				keyParams = new HttpParamsModel();
				keyParams.userId = new Utils_SharedPreferences(MApplication.getContext(), "qzspInfo")
						.getString("S_USER_PASSPORTID", "");
			}
			DBModel dbModel = new DBModel();
			dbModel.setHttpUrl(url);
			dbModel.setExtraKey(new Gson().toJson(keyParams));
			dbModel.setJson(response);
			DBModelDaoInfc.getInstance().update(context, dbModel);
		}
		return newModel;
	}

	/**
	 * The params with every value as its String form, files kept as File for an upload; null values
	 * are left out.
	 */
	public static TreeMap<String, Object> httpStrParams(TreeMap<String, Object> params) {
		TreeMap<String, Object> strParams = new TreeMap<String, Object>();
		if (params == null) {
			return strParams;
		}
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			Object value = entry.getValue();
			if (value == null) {
				continue;
			}
			// Files stay File objects for the upload; everything else goes as text, e.g. 12 as
			// "12".
			strParams.put(entry.getKey(), value instanceof File ? value : String.valueOf(value));
		}
		return strParams;
	}

	/**
	 * GET and DELETE send the params in the query string; POST (both kinds) and PUT send them as a
	 * url-encoded form body.
	 */
	private static String request(Map<String, Object> params, HttpType httpType, String url) {
		HttpUtils http = HttpUtils.getInstance();
		if (httpType == null) {
			// No type means GET.
			httpType = HttpType.GET;
		}
		switch (httpType) {
		case POST_KEY_VALUE:
		// Both POST kinds are sent alike here, as a form body.
		case POST_STR_ENTITY:
			return http.syncPost(url, params, "POST");
		case PUT:
			return http.syncPost(url, params, "PUT");
		case DELETE:
			return http.syncGet(url, params, "DELETE");
		case GET:
		default:
			return http.syncGet(url, params, "GET");
		}
	}

	/**
	 * Caches the answer text under the key HttpTaskImpl.getCacheData looks it up by: the url (with
	 * the params when needSaveDBWithParams) and the JSON of dBquery holding the user id.
	 */
	private static void saveCache(HM_HttpTask httpTaskParams, String response) {
		Context context = httpTaskParams.context != null ? httpTaskParams.context : MApplication.getContext();
		if (httpTaskParams.dBquery == null) {
			// Creates the task's dBquery if it is missing and overwrites its user id, so the
			// caller's object changes.
			httpTaskParams.dBquery = new HM_DBquery();
		}
		// The key holds the user logged in now, so each user has a separate cache.
		httpTaskParams.dBquery.userId = new Utils_SharedPreferences(context, "qzspInfo")
				.getString("S_USER_PASSPORTID", "");
		String httpUrl;
		if (httpTaskParams.needSaveDBWithParams) {
			// With params the key is the full query url, so different params are cached
			// separately.
			httpUrl = HttpUtils.syncGetUrl(httpTaskParams.url, ObjToMap.obj2map(httpTaskParams.httpParams));
		} else {
			httpUrl = httpTaskParams.url;
		}
		DBModel dbModel = new DBModel();
		dbModel.setHttpUrl(httpUrl);
		dbModel.setExtraKey(new Gson().toJson(httpTaskParams.dBquery));
		dbModel.setJson(response);
		DBModelDaoInfc.getInstance().update(context, dbModel);
	}
}
