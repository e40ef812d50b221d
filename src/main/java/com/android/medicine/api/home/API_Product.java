/*
 * Fetches product lists, product detail and the factories of a product class through doHttpTask.
 * Each call uses a null context, passes false as the flag, and has its own parameter model and
 * reply bean.
 */
package com.android.medicine.api.home;

import com.android.medicine.bean.httpParamModels.HM_ProductFactoryList;
import com.android.medicine.bean.httpParamModels.HM_QueryProductDetail;
import com.android.medicine.bean.httpParamModels.HM_QueryProductList;
import com.android.medicine.bean.search.BN_ProductDetailResponse;
import com.android.medicine.bean.search.BN_ProductFactoryResponse;
import com.android.medicine.bean.search.BN_ProductResponse;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Product {

    /**
     * 查询商品列表
     * @param httpModel
     */
    public static void queryProductList(HM_QueryProductList httpModel){
        // BN_ProductResponse is also the reply type of API_Scan's barcode lookup and API_Drug's
        // formula product list. Here it is built without an event type.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "drug/queryProductByClass",
                httpModel, new BN_ProductResponse(), false, HttpType.GET);
    }

    /**
     * 查询商品详情
     * @param httpModel
     */
    public static void queryProductDetail(HM_QueryProductDetail httpModel){
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "drug/queryProductDetail",
                httpModel, new BN_ProductDetailResponse(), false, HttpType.GET);
    }

    /**
     * 查询指定品类下的厂家列表
     * @param httpModel
     */
    public static void fetchProFactoryByClass(HM_ProductFactoryList httpModel){
        // Takes an HM_ProductFactoryList and replies with BN_ProductFactoryResponse. Like the
        // other two calls here, it passes false where API_Scan and API_Drug pass true.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "drug/fetchProFactoryByClass",
                httpModel, new BN_ProductFactoryResponse(), false, HttpType.GET);
    }
}
