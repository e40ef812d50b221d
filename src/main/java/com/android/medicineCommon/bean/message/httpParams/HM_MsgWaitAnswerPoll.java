/*
 * Request parameters for a poll, holding a session token, a last timestamp and consult IDs, all as
 * strings; the only constructor sets all three, and getters and setters read or replace them.
 */
package com.android.medicineCommon.bean.message.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 消息列表页面，请求医药师消息的时候的APIParams
 */
public class HM_MsgWaitAnswerPoll extends HttpParamsModel {
    public String token;
    /**
     * Kept as a String, unlike the long timestamp in BN_NoticeBody, so callers pass it through as
     * text.
     */
    public String lastTimestamp;
    /**
     * A single string, so the caller decides how several IDs are joined.
     */
    public String consultIds;

    public HM_MsgWaitAnswerPoll(String token, String lastTimestamp, String consultIds) {
        this.token = token;
        this.lastTimestamp = lastTimestamp;
        this.consultIds = consultIds;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(String lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public String getConsultIds() {
        return consultIds;
    }

    public void setConsultIds(String consultIds) {
        this.consultIds = consultIds;
    }
}
