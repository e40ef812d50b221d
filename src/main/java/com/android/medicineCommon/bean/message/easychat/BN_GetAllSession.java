/*
 * Response body for the session list: a list of P2PMsgListInfo sessions plus lastTimestamp, kept
 * as a String. The fields are plain get/set pairs with no checks, so both stay null until set.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.easychat.P2PMsgListInfo;

import java.util.List;

/**
 * 获取所有会话体
 */
public class BN_GetAllSession extends MedicineBaseModelBody {

    private String lastTimestamp;
    private List<P2PMsgListInfo> sessions;


    public String getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(String lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public List<P2PMsgListInfo> getSessions() {
        return sessions;
    }

    public void setSessions(List<P2PMsgListInfo> sessions) {
        this.sessions = sessions;
    }
}
