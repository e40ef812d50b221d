/*
 * Holds a consult id and a login token, reachable both as public fields and through getters and
 * setters. Both access paths read and write the same fields.
 */
package com.android.medicine.bean.im.params;

import com.android.devModel.HttpParamsModel;

/**
 * 功能描述: 查询消息状态
 */
public class HM_MessageCheckStatus extends HttpParamsModel {
    /**
     * 会话ID
     */
    public Long consultId;
    /**
     * 登录token
     */
    public String token;

    /**
     * consultId is a boxed Long, so null is accepted here and getConsultId can return null;
     * unboxing that into a long would throw.
     */
    public HM_MessageCheckStatus(Long consultId, String token) {
        this.consultId = consultId;
        this.token = token;
    }

    public Long getConsultId() {
        return consultId;
    }

    public void setConsultId(Long consultId) {
        this.consultId = consultId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
