/*
 * Static helpers that start GET requests to three symptom endpoints under FinalData.baseUrl_new:
 * the list, one symptom's detail and its related diseases. Each call gives the shared HttpFactory
 * interface a path, the caller's params, the isExceedFrequent flag and a new empty bean. The reply
 * arrives through that layer, not as a return value.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.search.BN_AssociationDisease;
import com.android.medicine.bean.search.BN_SymptomDetailBaseInfo;
import com.android.medicine.bean.search.BN_SymptomWiki;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Spm {

	/**
	 * 症状列表
	 */
	public static void querySpmInfoList(Context mContext, HttpParamsModel params, boolean isExceedFrequent) {
		// The new BN_SymptomWiki tells the HTTP layer which type to parse the list reply into.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(
				mContext,
				FinalData.baseUrl_new + "spm/list",
				params,
				new BN_SymptomWiki(),
				isExceedFrequent, HttpType.GET);
	}

	/**
	 *	查症状详情
	 */
	public static void spmInfoDetail(Context mContext, HttpParamsModel params, boolean isExceedFrequent){
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null,
				FinalData.baseUrl_new + "spm/detailInfo",
				params, new BN_SymptomDetailBaseInfo(), isExceedFrequent, HttpType.GET);
	}

	/**
	 * 查相关疾病
	 */
	public static void queryAssociationDisease(Context mContext, HttpParamsModel params, boolean isExceedFrequent) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null,
				FinalData.baseUrl_new + "spm/associationDisease",
				params, new BN_AssociationDisease(), isExceedFrequent, HttpType.GET);
	}

}
