/*
 * Body listing BN_MsgWaitAnswerBodyData consults for one customer, with an unread count, a
 * lastTimestamp and the customer's passport, index and avatar URL. It holds the same fields as
 * BN_MsgWaitAnswerBody in a different order, but the two share no type, so code that handles both
 * must copy the values field by field. The accessors pass values through unchanged.
 */
package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.consultation.BN_MsgWaitAnswerBodyData;

import java.util.List;

public class BN_MsgClosedBody extends MedicineBaseModelBody {
    private List<BN_MsgWaitAnswerBodyData> consults;
    /**
     * unreadCounts is a primitive int, so a missing count reads as 0, the same as a true zero.
     */
    private int unreadCounts;
    private String lastTimestamp;
    private String customerPassport;
    private String customerIndex;
    private String customerAvatarUrl;

    public List<BN_MsgWaitAnswerBodyData> getConsults() {
        return consults;
    }

    public void setConsults(List<BN_MsgWaitAnswerBodyData> consults) {
        this.consults = consults;
    }

    public int getUnreadCounts() {
        return unreadCounts;
    }

    public void setUnreadCounts(int unreadCounts) {
        this.unreadCounts = unreadCounts;
    }

    public String getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(String lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public String getCustomerPassport() {
        return customerPassport;
    }

    public void setCustomerPassport(String customerPassport) {
        this.customerPassport = customerPassport;
    }

    public String getCustomerIndex() {
        return customerIndex;
    }

    public void setCustomerIndex(String customerIndex) {
        this.customerIndex = customerIndex;
    }

    public String getCustomerAvatarUrl() {
        return customerAvatarUrl;
    }

    public void setCustomerAvatarUrl(String customerAvatarUrl) {
        this.customerAvatarUrl = customerAvatarUrl;
    }
}
