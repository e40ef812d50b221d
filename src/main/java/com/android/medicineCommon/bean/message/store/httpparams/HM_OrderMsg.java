/*
 * Request parameters built one of three ways: token with last timestamp, token with view, or
 * message ID alone, leaving the other fields null or 0.
 */
package com.android.medicineCommon.bean.message.store.httpparams;

import com.android.devModel.HttpParamsModel;

/**
 * 下单信息API
 */
public class HM_OrderMsg extends HttpParamsModel {
    public String token;
    public String lastTimestamp;

    public HM_OrderMsg(String token, String lastTimestamp) {
        this.token = token;
        this.lastTimestamp = lastTimestamp;
    }

    public HM_OrderMsg(String token, int view) {
        this.token = token;
        this.view = view;
    }

    /**
     * The token stays null here, so getToken returns null.
     */
    public HM_OrderMsg(String messageId) {
        this.messageId = messageId;
    }

    public int view;
    public String messageId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
