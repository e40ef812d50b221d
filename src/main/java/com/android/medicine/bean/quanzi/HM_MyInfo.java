/*
 * Request parameters for member info, combining a token, a member id and a token flag string; the
 * constructor stores all three unchanged.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_MyInfo extends HttpParamsModel {

    public String token;
    public String mbrId;
    public String tokenFlag;


    /**
     *  会员信息
     *
     * @param token
     * @param mbrId
     * @param tokenFlag
     */
    public HM_MyInfo(String token, String mbrId, String tokenFlag) {
        this.token = token;
        this.mbrId = mbrId;
        this.tokenFlag = tokenFlag;
    }
}
