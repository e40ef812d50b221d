/*
 * Request-parameter model holding one URL, set by the constructor and read through its public
 * field.
 */
package com.android.medicine.bean.share;

import com.android.devModel.HttpParamsModel;

public class HM_GetShortUrl  extends HttpParamsModel {

    /**
     * originalUrl : 注册链接
     */
    public String originalUrl;// 必须 注册链接

    public HM_GetShortUrl(String originalUrl) {
        super();
        this.originalUrl = originalUrl;
    }
}
