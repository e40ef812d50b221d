/*
 * Request parameter holder carrying a mobile number set by its constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_GetAccountByMobile extends HttpParamsModel {
    /** 手机号 */
    public String mobile;

    public HM_GetAccountByMobile(String mobile) {
        this.mobile = mobile;
    }
}
