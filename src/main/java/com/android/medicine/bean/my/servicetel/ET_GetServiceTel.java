/*
 * Event type that pairs a task id with the response body of the service-telephone request.
 */
package com.android.medicine.bean.my.servicetel;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_GetServiceTel extends ET_Base {
    /**
     * A random int fixed when the class loads, so it changes from one app run to the next and must
     * not be stored.
     */
    public static final int TASKID_GET_SERVICE_TEL = UUID.randomUUID().hashCode();
    public ET_GetServiceTel(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
