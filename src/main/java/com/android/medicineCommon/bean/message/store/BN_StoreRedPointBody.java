package com.android.medicineCommon.bean.message.store;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 订单红点: the number of unread order messages.
 */
public class BN_StoreRedPointBody extends MedicineBaseModelBody {

    /**
     * Reads 0 both when nothing is unread and when the answer omits it.
     */
    private int count;

    public int getCount() {
        return count;
    }
}
