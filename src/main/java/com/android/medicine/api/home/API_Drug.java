/*
 * Groups product and keyword search calls that use two request styles. The task style builds an
 * HM_HttpTask, sets its params and a response event, and calls doTask. The older style calls
 * doHttpTask with a null context, a reply bean and true as the flag. The task-style search methods
 * take a taskId from the caller, so one event type can serve several queries, while the sale check
 * fixes its own id.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.quanzi.easychat.BN_ProductSaleCheck;
import com.android.medicine.bean.quanzi.easychat.ET_ProductSaleCheck;
import com.android.medicine.bean.quanzi.easychat.HM_ProductSaleCheckV430;
import com.android.medicine.bean.search.BN_DiseaseQueryDiseaseByKwId;
import com.android.medicine.bean.search.BN_DrugQueryProductByKwId;
import com.android.medicine.bean.search.BN_GetSearchKeywords;
import com.android.medicine.bean.search.BN_ProductResponse;
import com.android.medicine.bean.search.BN_QWProductBody;
import com.android.medicine.bean.search.BN_SpmQuerySpmByKwId;
import com.android.medicine.bean.search.BN_StoreProductBody;
import com.android.medicine.bean.search.ET_QWProductSearch;
import com.android.medicine.bean.search.ET_StoreProductSearch;
import com.android.medicine.bean.search.HM_DiseaseQueryDiseaseByKwId;
import com.android.medicine.bean.search.HM_DrugQueryProductByKwId;
import com.android.medicine.bean.search.HM_GetSearchKeywords;
import com.android.medicine.bean.search.HM_QWProduct;
import com.android.medicine.bean.search.HM_SpmQuerySpmByKwId;
import com.android.medicine.bean.search.HM_StoreProduct;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Drug {

    /**
     * Sale check on the H5 mall endpoint. Its event is fixed to TASKID_PRODUCTSALECHECK_V430 with
     * a BN_ProductSaleCheck body.
     */
    public static void checkProductIsSaleV430(HM_ProductSaleCheckV430 httpModel, Context context) {
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/mmall/isSaleByGroupProId");
        task.httpParams = httpModel;
        task.etHttpResponse = new ET_ProductSaleCheck(ET_ProductSaleCheck.TASKID_PRODUCTSALECHECK_V430,new BN_ProductSaleCheck());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }


    /**
     * This call and the three below share the doHttpTask form and differ only in endpoint, params
     * model and reply bean. The three KwId calls go to drug, disease and spm endpoints
     * respectively.
     */
    public static void getSearchKeywords(HM_GetSearchKeywords paramsModel) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "drug/getSearchKeywords", paramsModel, new BN_GetSearchKeywords(), true, HttpType.GET);
    }

    public static void queryProductByKwId(HM_DrugQueryProductByKwId paramsModel) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "drug/queryProductByKwId", paramsModel, new BN_DrugQueryProductByKwId(), true, HttpType.GET);
    }

    public static void queryDiseaseByKwId(HM_DiseaseQueryDiseaseByKwId paramsModel) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "disease/byKwId", paramsModel, new BN_DiseaseQueryDiseaseByKwId(), true, HttpType.GET);
    }

    public static void querySpmByKwId(HM_SpmQuerySpmByKwId paramsModel) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "spm/byKwId", paramsModel, new BN_SpmQuerySpmByKwId(), true, HttpType.GET);
    }

    /**
     * 根据配方ID查询产品列表，例如【感冒配方】。
     * @param paramsModel
     * @param eventType
     */
    public static void queryDiseaseFormulaProductList(HttpParamsModel paramsModel,String eventType) {
        // The eventType goes into BN_ProductResponse, the same reply type that
        // API_Product.queryProductList and API_Scan build without one.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "drug/queryDiseaseFormulaProductList", paramsModel, new BN_ProductResponse(eventType), true, HttpType.GET);
    }

    /**
     * The name and barcode lookups build identical tasks apart from the endpoint. Both wrap a
     * BN_QWProductBody in an ET_QWProductSearch tagged with the caller's taskId.
     */
    public static void queryProductByKwName(Context context, HM_QWProduct httpModel, int taskId){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/product/queryProductByKwName");
        task.httpParams = httpModel;
        task.etHttpResponse=new ET_QWProductSearch(taskId,new BN_QWProductBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }
    public static void queryProductByBarCode(Context context, HM_QWProduct httpModel, int taskId){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/product/queryProductByBarCode");
        task.httpParams = httpModel;
        task.etHttpResponse=new ET_QWProductSearch(taskId,new BN_QWProductBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * Store-product counterparts of the two methods above. They use the h5/mmall byName and
     * byBarcode endpoints and an ET_StoreProductSearch carrying a BN_StoreProductBody.
     */
    public static void queryStoreProductByKwName(Context context, HM_StoreProduct httpModel, int taskId){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET,FinalData.BASE_URL_NEW_H5+"h5/mmall/byName");
        task.httpParams = httpModel;
        task.etHttpResponse=new ET_StoreProductSearch(taskId,new BN_StoreProductBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }
    public static void queryStoreProductByBarcode(Context context, HM_StoreProduct httpModel, int taskId){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET,FinalData.BASE_URL_NEW_H5+"h5/mmall/byBarcode");
        task.httpParams = httpModel;
        task.etHttpResponse=new ET_StoreProductSearch(taskId,new BN_StoreProductBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }


}
