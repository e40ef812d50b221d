/*
 * Queries disease detail and formula data with GET requests through the older doHttpTask
 * interface. That interface takes the context, URL, params, a reply bean and a loading flag
 * directly instead of an HM_HttpTask. Three of the methods hand an eventType string to the reply
 * bean's constructor, so a caller issuing several of the same request can tag each one.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.search.BN_DiseaseDetail;
import com.android.medicine.bean.search.BN_DiseaseFormulaDetail;
import com.android.medicine.bean.search.BN_DiseaseFormulaList;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Disease {

	/**
	 * Shorthand for the four-argument overload, passing an empty event type.
	 */
	public static void queryDiseaseDetail(Context context,HttpParamsModel paramsModel,boolean showLoadingDialog) {
		queryDiseaseDetail(context, paramsModel, showLoadingDialog, "");
	 }
    
	
	public static void queryDiseaseDetail(Context context,HttpParamsModel paramsModel,boolean showLoadingDialog,String eventType) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context,FinalData.baseUrl_new + "disease/detailInfo/diseaseId",paramsModel,
				new BN_DiseaseDetail(eventType),showLoadingDialog,HttpType.GET);
	 }
	
	/**
	 * Same request shape as queryDiseaseDetail but sent to the diseaseName endpoint instead of
	 * diseaseId. It replies with the same BN_DiseaseDetail type, tagged with the given eventType.
	 */
	public static void queryDiseaseDetailByName(Context context,HttpParamsModel paramsModel,boolean showLoadingDialog,String eventType) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context,FinalData.baseUrl_new + "disease/detailInfo/diseaseName",paramsModel,
				new BN_DiseaseDetail(eventType),showLoadingDialog,HttpType.GET);
	 }
	
	
	// API/disease/formulaList
	
	public static void queryDiseaseFormulaList(Context context,HttpParamsModel paramsModel,boolean showLoadingDialog) {
		// Unlike its neighbours it takes no eventType, so its BN_DiseaseFormulaList is built with
		// the no-argument constructor.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context,FinalData.baseUrl_new + "disease/formulaList",paramsModel,
				new BN_DiseaseFormulaList(),showLoadingDialog,HttpType.GET);
	 }
	
	public static void queryDiseaseFormulaDetail(Context context,HttpParamsModel paramsModel,boolean showLoadingDialog,String eventType) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context,FinalData.baseUrl_new + "disease/formulaDetail",paramsModel,
				new BN_DiseaseFormulaDetail(eventType),showLoadingDialog,HttpType.GET);
	 }
	
	
	public API_Disease() {
	}
}
