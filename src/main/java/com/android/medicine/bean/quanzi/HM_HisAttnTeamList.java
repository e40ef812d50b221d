/*
 * Request parameters keyed by a user id instead of a login token.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_HisAttnTeamList extends HttpParamsModel{

    public String userId;

    public HM_HisAttnTeamList(String userId) {
        this.userId = userId;
    }
}
