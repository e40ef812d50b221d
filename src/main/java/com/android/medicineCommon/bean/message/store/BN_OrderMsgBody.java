/*
 * Response body holding a list of order messages and the last timestamp, here kept as a String
 * rather than a number, with plain getters and setters.
 */
package com.android.medicineCommon.bean.message.store;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * @description消息列表返回值
 */

public class BN_OrderMsgBody extends MedicineBaseModelBody {
    /**
     * 文件名: BN_OrderMsgBody.java
     *
     * @description:  最后一条信息时间戳
     */

    private String lastTimestamp;

    /**
     * @ description:  消息列表
     */

    private List<BN_OrderMsg> messages;

    public List<BN_OrderMsg> getMessages() {
        return messages;
    }

    public void setMessages(List<BN_OrderMsg> messages) {
        this.messages = messages;
    }

    /**
     * Returns null if never set, unlike the long timestamp in BN_NoticeBody.
     */
    public String getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(String lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }
}
