/*
 * Wraps a single barcode string as the request parameter for a product lookup. The value is set
 * through the one constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 功能描述: 查询商品的参数类
 */
public class HM_QueryProductByBarCode extends HttpParamsModel {
    /** 商品条形码 */
    public String barCode;

    /**
     * 构造一个HM_QueryProductByBarCode对象
     * @param barCode 商品的条形码
     */
    public HM_QueryProductByBarCode(String barCode) {
        this.barCode = barCode;
    }
}
