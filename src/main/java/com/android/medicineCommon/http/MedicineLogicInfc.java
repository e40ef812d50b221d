/*
 * Contract for HTTP requests that fill a MedicineBaseModel; the overloads let callers leave out
 * the context, params, cache flag and request type.
 */
package com.android.medicineCommon.http;

import android.content.Context;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.bean.MedicineBaseModel;

public interface MedicineLogicInfc {

	/**
	 * The fullest form, carrying both the cache flag and the request method that the shorter forms
	 * leave out.
	 */
	public void doHttpTask(Context mContext, String url, HttpParamsModel httpParams, MedicineBaseModel model,
			boolean isCache, HttpType httpType);

	public void doHttpTask(Context mContext, String url, HttpParamsModel httpParams, MedicineBaseModel model,
			boolean isCache);

	public void doHttpTask(Context mContext, String url, HttpParamsModel httpParams, MedicineBaseModel model);

	public void doHttpTask(Context mContext, String url, MedicineBaseModel model, boolean isCache);

	public void doHttpTask(Context mContext, String url, MedicineBaseModel model);

	public void doHttpTask(String url, HttpParamsModel httpParams, MedicineBaseModel model);

	public void doHttpTask(String url, MedicineBaseModel model);

}
