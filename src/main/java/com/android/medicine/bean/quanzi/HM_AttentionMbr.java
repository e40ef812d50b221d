/*
 * Request parameters holding a target id, a request business type and a token, each copied as
 * given by the constructor.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_AttentionMbr extends HttpParamsModel{

    public String objId;
    public int reqBizType;
    public String token;

    public HM_AttentionMbr(String objId, int reqBizType, String token) {
        this.objId=objId;
        this.reqBizType=reqBizType;
        this.token=token;
    }
}
