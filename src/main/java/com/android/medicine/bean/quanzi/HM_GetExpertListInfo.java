/*
 * Request parameters holding only a token, used to fetch the experts that can be mentioned.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

public class HM_GetExpertListInfo extends HttpParamsModel {
    public String token;

    /**
     * 获取可以@的专家信息 不需要传序列化
     *
     * @param token
     */
    public HM_GetExpertListInfo(String token) {
        this.token = token;
    }
}
