/*
 * Carries a mobile number and a verification code type, both set by the constructor in that order.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_GetVerifyCode extends HttpParamsModel {

    /** 手机号 */
    public String mobile;

    /** 验证码类型 */
    public int type;

    public HM_GetVerifyCode(String mobile, int type) {
        this.mobile = mobile;
        this.type = type;
    }
}
