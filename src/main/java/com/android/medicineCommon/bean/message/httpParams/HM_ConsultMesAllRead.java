/*
 * Request parameters carrying only the session token, set by the single constructor.
 */
package com.android.medicineCommon.bean.message.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 普药，药师，上传消息已读的时候的APIParams
 */
public class HM_ConsultMesAllRead extends HttpParamsModel {
    public String token;
    public HM_ConsultMesAllRead(String token){
        this.token=token;
    }
}
