/*
 * Response body with an unread count and a list of session entries; the list starts as an empty
 * ArrayList rather than null.
 */
package com.android.medicineCommon.bean.message.user;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.pharmacymsg.BN_PharmacyMsgBodyData;

import java.util.ArrayList;
import java.util.List;

public class BN_UserMsgP2PBody extends MedicineBaseModelBody {

    /**
     * Stays 0 until set.
     */
    private int unreadCounts;
    private List<BN_PharmacyMsgBodyData> sessions=new ArrayList<BN_PharmacyMsgBodyData>();

    public int getUnreadCounts() {
        return unreadCounts;
    }

    public void setUnreadCounts(int unreadCounts) {
        this.unreadCounts = unreadCounts;
    }

    public List<BN_PharmacyMsgBodyData> getSessions() {
        return sessions;
    }

    /**
     * Accepts null, after which getSessions returns null.
     */
    public void setSessions(List<BN_PharmacyMsgBodyData> sessions) {
        this.sessions = sessions;
    }
}
