package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.easychat.MsgDetail;

import java.util.List;

/**
 * 点对点聊天详情: the session, the other side and whether it is online, and the messages.
 */
public class BN_P2PDetail extends MedicineBaseModelBody {

    /**
     * Primitive, so an absent sessionId reads as 0.
     */
    private long sessionId;
    private String recipientId;
    private boolean onlineFlag;
    /**
     * Null, not empty, when the answer omits the list.
     */
    private List<MsgDetail> details;

    public long getSessionId() {
        return sessionId;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public boolean isOnlineFlag() {
        return onlineFlag;
    }

    public List<MsgDetail> getDetails() {
        return details;
    }
}
