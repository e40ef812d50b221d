/*
 * Looks up a product by barcode through doHttpTask with a null context and the flag true.
 */
package com.android.medicine.api.home;

import com.android.medicine.bean.httpParamModels.HM_QueryProductByBarCode;
import com.android.medicine.bean.search.BN_ProductResponse;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Scan {


	/**
	 * API_Drug.queryProductByBarCode sends a task with a caller-chosen id to an H5 endpoint. This
	 * call uses baseUrl_new instead and replies with BN_ProductResponse.
	 */
	public static void queryProductByBarCode(HM_QueryProductByBarCode paramsModel) {

        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "drug/queryProductByBarCode", paramsModel, new BN_ProductResponse(), true, HttpType.GET);

	}

}
