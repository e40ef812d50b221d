/*
 * Request parameters for a team id and a token, both copied unchanged by the constructor.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_GetMbrInfoListByTeamId extends HttpParamsModel {

    public String teamId;
    public String token;

    public HM_GetMbrInfoListByTeamId(String teamId,String token) {
        this.teamId=teamId;
        this.token=token;
    }
}
