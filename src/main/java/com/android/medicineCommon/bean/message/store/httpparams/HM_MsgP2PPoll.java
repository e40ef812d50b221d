/*
 * Request parameters that carry only the login token, which the constructor sets.
 */
package com.android.medicineCommon.bean.message.store.httpparams;

import com.android.devModel.HttpParamsModel;

/**
 * 点对点消息轮询请求参数
 */
public class HM_MsgP2PPoll extends HttpParamsModel {
    public String token;

    public HM_MsgP2PPoll(String token) {
        this.token = token;
    }
}
