/*
 * Ids returned for a point-to-point reply: sessionId and detailId, both 0 until set, and a uuid
 * string. It has the same shape as BN_ConsultReply but keys on sessionId instead of consultId.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 回复信息
 */
public class BN_P2PDetailReply extends MedicineBaseModelBody {

    private long sessionId;
    private long detailId;
    private String uuid;

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public long getDetailId() {
        return detailId;
    }

    public void setDetailId(long detailId) {
        this.detailId = detailId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
