/*
 * Carries a session id as a primitive long, set by the constructor.
 */
package com.android.medicine.bean.im.params;

import com.android.devModel.HttpParamsModel;

/**
 * 功能描述:24小时检查
 */
public class HM_24HourCheck extends HttpParamsModel {
    /**
     * 会话ID
     */
    public long sessionId;

    public HM_24HourCheck(long sessionId) {
        this.sessionId = sessionId;
    }
}
