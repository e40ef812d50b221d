/*
 * Shared consultation request parameters: a token and an int func selector, plus optional page and
 * pageSize for paged calls.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.devModel.HttpParamsModel;

/**
 * 咨询通用请求
 */
public class HM_ConsultNormal extends HttpParamsModel {

    public String token;

    public int func;

    public int page;

    public int pageSize;

    /**
     * Leaves page and pageSize at 0, so use the four-argument form for paged requests.
     */
    public HM_ConsultNormal(String token, int func) {
        this.token = token;
        this.func = func;
    }

    public HM_ConsultNormal(String token, int func, int page, int pageSize) {
        this.token = token;
        this.func = func;
        this.page = page;
        this.pageSize = pageSize;
    }
}
