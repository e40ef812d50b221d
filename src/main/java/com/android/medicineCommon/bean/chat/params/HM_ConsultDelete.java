/*
 * Parameters for a delete request that identify the conversation either by consultId or by
 * sessionId. Each constructor fills one of the two and leaves the other null.
 */
package com.android.medicineCommon.bean.chat.params;

import com.android.devModel.HttpParamsModel;

public class HM_ConsultDelete extends HttpParamsModel {
    public Long consultId;
    public String token;
    public String detailId;
    public Long sessionId;

    public HM_ConsultDelete(Long consultId, String token, String detailId) {
        this.consultId = consultId;
        this.token = token;
        this.detailId = detailId;
    }

    public HM_ConsultDelete(String token, String detailId, Long sessionId) {
        this.sessionId = sessionId;
        this.token = token;
        this.detailId = detailId;
    }
}
