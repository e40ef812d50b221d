package com.android.devModel;

import android.content.Context;

import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_DataBase;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.http.HttpType;

/**
 * Description of one request for HttpTaskImpl: where and how to send it, the event that carries
 * its answer, and how the answer is cached in the local database.
 */
public class HM_HttpTask {

	public Context context;
	public HttpType httpType;
	public String url;
	/* 请求参数, its public fields are sent */
	public HttpParamsModel httpParams;
	/* 缓存网络返回的数据 */
	public boolean needSaveDB;
	/* 请求前先读取缓存 (also without network) */
	public boolean needGetDBData;
	/* 缓存以 url + 参数 为键 */
	public boolean needSaveDBWithParams;
	/* Event posted with the answer; its httpResponse's class is the class the answer is parsed into */
	public ET_Base etHttpResponse;
	/* Event posted with the cached answer */
	public ET_DataBase etDataBase;
	public ET_SpecialLogic etSpecialLogic;
	/* Extra key of the cache entry */
	public HM_DBquery dBquery;

	public HM_HttpTask(Context context, HttpType httpType, String url) {
		this.context = context;
		this.httpType = httpType;
		this.url = url;
	}

	public HM_HttpTask(Context context, HttpType httpType, String url, HttpParamsModel httpParams,
			boolean needSaveDB, boolean needGetDBData, ET_Base etHttpResponse, ET_DataBase etDataBase,
			ET_SpecialLogic etSpecialLogic, HM_DBquery dBquery) {
		this(context, httpType, url);
		this.httpParams = httpParams;
		this.needSaveDB = needSaveDB;
		this.needGetDBData = needGetDBData;
		this.etHttpResponse = etHttpResponse;
		this.etDataBase = etDataBase;
		this.etSpecialLogic = etSpecialLogic;
		this.dBquery = dBquery;
	}
}
