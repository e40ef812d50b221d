/*
 * Request parameters naming a team, the user token and a reason; the constructor copies all three
 * into public fields unchecked.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_ApplyMasterInfo extends HttpParamsModel {

    public String teamId;
    public String token;
    public String applyReson;

    /**
     * 圈子认领管理员 不需要传序列化
     * @param teamId
     * @param token
     * @param applyReson
     */
    public HM_ApplyMasterInfo(String teamId,String token,String applyReson) {
        this.teamId=teamId;
        this.token=token;
        this.applyReson=applyReson;
    }
}
