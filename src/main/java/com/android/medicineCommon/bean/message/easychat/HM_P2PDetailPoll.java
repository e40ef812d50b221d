/*
 * Request parameters for polling new point-to-point messages in one session, identified by token
 * and sessionId.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.devModel.HttpParamsModel;

/**
 * 点对点消息轮询
 */
public class HM_P2PDetailPoll extends HttpParamsModel {

    public String token;

    public long sessionId;

    public HM_P2PDetailPoll(String token, long sessionId) {
        this.token = token;
        this.sessionId = sessionId;
    }
}
