package com.android.medicineCommon.bean.message.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 圈子未读消息请求参数; lastTimestamp is the time of the last message already fetched.
 */
public class HM_MsgQuanzi extends HttpParamsModel {
    public String token;
    /**
     * Sent as given; nothing here fills in a value for a first request.
     */
    public String lastTimestamp;

    public HM_MsgQuanzi(String token, String lastTimestamp) {
        this.token = token;
        this.lastTimestamp = lastTimestamp;
    }
}
