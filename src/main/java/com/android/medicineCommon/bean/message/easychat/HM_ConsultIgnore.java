/*
 * Request parameters for ignoring one consultation, identified by token and consultId, both set by
 * the constructor.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.devModel.HttpParamsModel;

/**
 * 忽略咨询
 */
public class HM_ConsultIgnore extends HttpParamsModel {

    public String token;

    public long consultId;

    public HM_ConsultIgnore(String token, long consultId) {
        this.token = token;
        this.consultId = consultId;
    }
}
