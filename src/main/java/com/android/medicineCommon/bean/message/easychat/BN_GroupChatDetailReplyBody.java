package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 群聊回复结果: the server id of the sent message and the uuid of the local one.
 */
public class BN_GroupChatDetailReplyBody extends MedicineBaseModelBody {

    private long detailId;
    /**
     * Pairs this reply with the local message that carries the same uuid.
     */
    private String uuid;

    public long getDetailId() {
        return detailId;
    }

    public String getUuid() {
        return uuid;
    }
}
