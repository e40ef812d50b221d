/*
 * Response body holding a list of session entries; the field has no default list, so getSessions
 * returns null until a list is set.
 */
package com.android.medicineCommon.bean.message.store;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.consultationPointToMe.BN_SendToMeMsgBodyData;

import java.util.List;

public class BN_StoreMsgP2PBody extends MedicineBaseModelBody {
    
    private List<BN_SendToMeMsgBodyData> sessions;

    public List<BN_SendToMeMsgBodyData> getSessions() {
        return sessions;
    }

    public void setSessions(List<BN_SendToMeMsgBodyData> sessions) {
        this.sessions = sessions;
    }
}
