/*
 * Carries the values for one password-change request in public fields, all fixed by the
 * constructor.
 */
package com.android.medicine.bean.my.accountmanage;

import com.android.devModel.HttpParamsModel;

public class HM_PwdChange extends HttpParamsModel {

    public String newCredentials;
    public String oldCredentials;
    public String token;
    public String newPwd;
    public String oldPwd;


    /**
     * Arguments come as token, new then old password, new then old credentials; this differs from
     * the field order, so callers must match positions, not declaration order.
     */
    public HM_PwdChange(String token, String newPwd, String oldPwd, String newCredentials, String oldCredentials) {
        this.newCredentials = newCredentials;
        this.oldCredentials = oldCredentials;
        this.token = token;
        this.newPwd = newPwd;
        this.oldPwd = oldPwd;
    }

}
