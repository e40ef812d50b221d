/*
 * Request parameters for checking a consultation's answer status: token, consultId and
 * expertPlatform, all set once by the only constructor.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.devModel.HttpParamsModel;

/**
 * 点对点消息检查回答状态
 */
public class HM_ConsultCheckStatus extends HttpParamsModel {

    public String token;


    public long consultId;

    public String expertPlatform;

    public HM_ConsultCheckStatus(String token, long consultId, String expertPlatform) {
        this.token = token;
        this.consultId = consultId;
        this.expertPlatform = expertPlatform;
    }
}
