/*
 * Request parameters holding just the login token of the current user.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_MyAttnExpertList extends HttpParamsModel {

    public String token;

    public HM_MyAttnExpertList(String token) {
        this.token = token;
    }

}
