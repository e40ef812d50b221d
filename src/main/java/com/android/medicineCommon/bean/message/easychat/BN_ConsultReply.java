/*
 * Holds the ids returned for a consultation reply: consultId, detailId and a uuid string, each
 * with a plain getter and setter. The numeric ids stay 0 and the uuid stays null until they are
 * set.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 回复信息
 */
public class BN_ConsultReply extends MedicineBaseModelBody {

    private long consultId;
    private long detailId;
    private String uuid;

    public long getConsultId() {
        return consultId;
    }

    public void setConsultId(long consultId) {
        this.consultId = consultId;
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
