/*
 * Event type pairing a task id with a response body.
 */
package com.android.medicine.bean.share;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_GetShortUrl extends ET_Base {
    /**
     * A random UUID hash, so the value changes with every class load; compare it at runtime, never
     * store it.
     */
    public static final int TASKID_GET_SHORT_URL = UUID.randomUUID().hashCode();
    public ET_GetShortUrl(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
