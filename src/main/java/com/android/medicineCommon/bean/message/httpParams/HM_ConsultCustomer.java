/*
 * Request parameters holding a session token, with optional consult IDs and a last timestamp,
 * filled in through one of two constructors.
 */
package com.android.medicineCommon.bean.message.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 普药，药师，上传消息已读的时候的APIParams
 *
 */
public class HM_ConsultCustomer extends HttpParamsModel {
    public String token;
    public String consultIds;
    public String lastTimestamp;
    /**
     * Leaves consultIds and lastTimestamp null.
     */
    public HM_ConsultCustomer(String token) {//更新已读时使用
        this.token = token;
    }
    public HM_ConsultCustomer(String token,String consultIds,String lastTimestamp) {
        this.token = token;
        this.consultIds = consultIds;
        this.lastTimestamp = lastTimestamp;
    }
}
