/*
 * Carries a mobile number, a verification code type and the code itself in public fields, all set
 * by the constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_CheckVerifyCode extends HttpParamsModel {

    /** 手机号 */
    public String mobile;

    /** 验证码类型 */
    public int type;

    /** 验证码 */
    public String code;

    /**
     * Argument order differs from HM_GetVerifyCode: type comes first here, then mobile, then code.
     */
    public HM_CheckVerifyCode(int type, String mobile, String code) {
        this.type = type;
        this.mobile = mobile;
        this.code = code;
    }
}
