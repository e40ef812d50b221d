/*
 * Request parameters for racing to answer a consultation: token, consultId and expertPlatform, the
 * same fields that HM_ConsultCheckStatus carries.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.devModel.HttpParamsModel;

/**
 * 点对点消息抢答
 */
public class HM_ConsultRace extends HttpParamsModel {

    public String token;

    public long consultId;

    public String expertPlatform;

    public HM_ConsultRace(String token, long consultId, String expertPlatform) {
        this.token = token;
        this.consultId = consultId;
        this.expertPlatform = expertPlatform;
    }
}
