/*
 * Parameters for fetching a conversation's detail by consultId or by sessionId. Each constructor
 * sets the token and one key, and leaves the other Long null.
 */
package com.android.medicineCommon.bean.chat.params;

import com.android.devModel.HttpParamsModel;

public class HM_QueryConsultDetail extends HttpParamsModel {
    public Long consultId;
    public String token;
    public Long sessionId;

    public HM_QueryConsultDetail(Long consultId, String token) {
        this.consultId = consultId;
        this.token = token;
    }

    public HM_QueryConsultDetail(String token, Long sessionId) {
        this.sessionId = sessionId;
        this.token = token;
    }

}
