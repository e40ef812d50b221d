/*
 * Request parameters with only a token, identifying whose attention team list is wanted.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_MyAttnTeamList extends HttpParamsModel {

    public String token;

    public HM_MyAttnTeamList(String token) {
        this.token = token;
    }

}
