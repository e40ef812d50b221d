/*
 * Request parameters pairing a token with an expert id, used to fetch the experts that owner may
 * mention.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_GetExportInfo extends HttpParamsModel {

    public String token;
    public String expertId;

    /**
     * 获取该圈主的可@专家 不需要传序列化
     *
     * @param token
     * @param expertId
     */
    public HM_GetExportInfo(String token, String expertId) {
        this.token = token;
        this.expertId = expertId;
    }
}
