/*
 * Request parameters that carry only the login token, which the constructor sets.
 */
package com.android.medicineCommon.bean.message.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 待抢答/解答中咨询列表请求参数
 */
public class HM_MsgWaitAnswer extends HttpParamsModel {
    public String token;

    public HM_MsgWaitAnswer(String token) {
        this.token = token;
    }
}
