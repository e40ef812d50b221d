/*
 * Request parameters for fetching one consultation's detail, identified by token and consultId,
 * both set in the constructor.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.devModel.HttpParamsModel;

/**
 * 咨询详情
 */
public class HM_ConsultQuanziDetail extends HttpParamsModel {


    public String token;

    public long consultId;

    public HM_ConsultQuanziDetail(String token, long consultId) {
        this.token = token;
        this.consultId = consultId;
    }
}
