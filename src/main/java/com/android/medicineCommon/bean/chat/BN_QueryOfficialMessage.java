/*
 * Model that wraps a BN_QueryOfficialMessageBody and defines LoadType constants for the paging
 * direction.
 */
package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_QueryOfficialMessage extends MedicineBaseModel {
    /**
     * The sign carries the direction: -1 loads older records and 1 loads newer ones. They are
     * plain int constants, not an enum, so any int compiles where one is expected.
     */
    public interface LoadType {
        // 加载更早的消息
        public static final int Former_Record = -1;
        // 加载更新的消息
        public static final int New_Record = 1;
    }

    /**
     * @param body the body to set
     */
    public void setBody(BN_QueryOfficialMessageBody body) {
        this.body = body;
    }

    /**
     * @return the body
     */
    public BN_QueryOfficialMessageBody getBody() {
        return body;
    }

    private BN_QueryOfficialMessageBody body;

}
