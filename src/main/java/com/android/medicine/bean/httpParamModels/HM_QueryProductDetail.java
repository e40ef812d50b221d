package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * Request for a product detail; no caller sets any parameter yet.
 */
public class HM_QueryProductDetail extends HttpParamsModel {
}
