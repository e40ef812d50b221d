package com.android.medicineCommon.bean.chat.params;

import com.android.devModel.HttpParamsModel;

/**
 * 轮询官方消息的请求参数; lastTimestamp is the time of the last message already fetched.
 */
public class HM_PollOfficialMessage extends HttpParamsModel {
    public String token;
    /**
     * Sent as given; nothing here fills in a value for a first poll.
     */
    public String lastTimestamp;

    public HM_PollOfficialMessage(String token, String lastTimestamp) {
        this.token = token;
        this.lastTimestamp = lastTimestamp;
    }
}
