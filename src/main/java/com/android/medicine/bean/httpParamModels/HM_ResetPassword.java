package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * Parameters of a password renewal by mobile number.
 */
public class HM_ResetPassword extends HttpParamsModel {

    /** 手机号 */
    public String mobile;
    /** 新密码(明文，凭证里已加密时为空) */
    public String newPwd;
    /** 账号类型 */
    public int type;
    /** 加密后的新密码 */
    public String newCredentials;

    /**
     * By the field notes, newPwd is empty when newCredentials already carries the encrypted
     * password. All four values are stored as given.
     */
    public HM_ResetPassword(String mobile, String newPwd, int type, String newCredentials) {
        this.mobile = mobile;
        this.newPwd = newPwd;
        this.type = type;
        this.newCredentials = newCredentials;
    }
}
