/*
 * Request parameters: a token plus an online flag string, both copied unchanged by the
 * constructor.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_Online extends HttpParamsModel {
    public String token;

    public String onlineFlag;

    /**
     * 流程缩短
     * @param token
     * @param onlineFlag
     */
    public HM_Online(String token, String onlineFlag)
    {
        this.token = token;
        this.onlineFlag = onlineFlag;
    }
}
