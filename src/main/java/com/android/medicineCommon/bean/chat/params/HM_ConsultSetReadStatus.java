/*
 * Parameters for marking messages read, keyed by consultId or by sessionId, with detailIds passed
 * as a single String. The consultId constructors chain, so the four-argument one only adds
 * containSystem, while the sessionId constructor sets every field itself.
 */
package com.android.medicineCommon.bean.chat.params;

import com.android.devModel.HttpParamsModel;

public class HM_ConsultSetReadStatus extends HttpParamsModel {
    public Long consultId;
    public Long sessionId;
    public String token;
    public String detailIds;
    /**
     * containSystem stays 0 whenever the three-argument constructor is used.
     */
    public int containSystem;

    public HM_ConsultSetReadStatus(Long consultId, String token, String detailIds) {
        this.consultId = consultId;
        this.token = token;
        this.detailIds = detailIds;
    }

    public HM_ConsultSetReadStatus(Long consultId, String token, String detailIds, int containSystem) {
        this(consultId, token, detailIds);
        this.containSystem = containSystem;
    }

    public HM_ConsultSetReadStatus(String token, String detailIds, int containSystem, Long sessionId) {
        this.sessionId = sessionId;
        this.token = token;
        this.detailIds = detailIds;
        this.containSystem = containSystem;
    }
}
