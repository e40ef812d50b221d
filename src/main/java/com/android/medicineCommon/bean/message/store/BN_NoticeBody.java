/*
 * Response body holding a list of messages and the timestamp of the last one as a long, read and
 * replaced through plain getters and setters.
 */
package com.android.medicineCommon.bean.message.store;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * @description消息通知列表返回值
 */

public class BN_NoticeBody extends MedicineBaseModelBody {
    /**
     * 文件名: BN_NoticeBody.java
     *
     * @description:  最后一条信息时间戳
     */

    private long lastTimestamp;

    /**
     * @ description:  消息列表
     */

    private List<BN_MessageNew> messages;

    /**
     * Returns 0 if the field was never set, since a primitive long cannot be null.
     */
    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public List<BN_MessageNew> getMessages() {
        return messages;
    }

    public void setMessages(List<BN_MessageNew> messages) {
        this.messages = messages;
    }
}
