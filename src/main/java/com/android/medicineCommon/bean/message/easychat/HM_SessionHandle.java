/*
 * Request parameters for an action on a session, identified by token and sessionId.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.devModel.HttpParamsModel;

/**
 * 会话操作
 */

public class HM_SessionHandle extends HttpParamsModel {


    public String token;

    public long sessionId;


    public HM_SessionHandle(String token, long sessionId) {
        this.token = token;
        this.sessionId = sessionId;
    }

    /**
     * Leaves sessionId at 0, so only the token is sent.
     */
    public HM_SessionHandle(String token) {//全部已读
        this.token = token;
    }
}
