/*
 * Carries the consult id of the session to give up, as a boxed Long. It is set by the constructor
 * or the setter, and may be null.
 */
package com.android.medicine.bean.im.params;

import com.android.devModel.HttpParamsModel;

/**
 * 功能描述:放弃会话
 */
public class HM_MessageGiveUp extends HttpParamsModel {
    /**
     * 会话ID
     */
    public Long consultId;

    public HM_MessageGiveUp(Long consultId) {
        this.consultId = consultId;
    }

    public Long getConsultId() {
        return consultId;
    }

    public void setConsultId(Long consultId) {
        this.consultId = consultId;
    }
}
