/*
 * Request parameter holder carrying only a token string, set once through the constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_CheckToken extends HttpParamsModel {
    /** 用户唯一标识*/
    public String token;

    public HM_CheckToken(String token) {
        this.token = token;
    }
}
