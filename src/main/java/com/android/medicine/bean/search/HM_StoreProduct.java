/*
 * Request parameters for searching one store's products by branch id and key; both are stored
 * exactly as passed, null included.
 */
package com.android.medicine.bean.search;

import com.android.devModel.HttpParamsModel;

/**
 * Description 门店商品查找
 * <p>
 */
public class HM_StoreProduct extends HttpParamsModel {
    public String branchId;
    public String key;

    public HM_StoreProduct(String branchId, String key) {
        this.branchId = branchId;
        this.key = key;
    }
}
