/*
 * Event type for reply list operations, carrying an operation id, a body and optionally the id of
 * the reply concerned. The four constants tell the operations apart.
 */
package com.android.medicine.bean.im;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_Reply extends ET_Base {
    /**
     * Each constant hashes a fresh random UUID, so the values change on every run and only match
     * within one process.
     */
    public static final int GET_REPLY_LIST = UUID.randomUUID().hashCode();
    public static final int ADD_REPLY_LIST = UUID.randomUUID().hashCode();
    public static final int EDIT_REPLY_LIST = UUID.randomUUID().hashCode();
    public static final int REMOVE_REPLY_LIST = UUID.randomUUID().hashCode();

    public String replyId;

    public ET_Reply(int id, MedicineBaseModelBody body) {
        super(id, body);
    }

    /**
     * Records which reply the event concerns; the two-argument constructor leaves replyId null.
     */
    public ET_Reply(int id,String replyId, MedicineBaseModelBody body) {
        super(id, body);
        this.replyId=replyId;
    }

}
