/*
 * Body describing one customer's waiting consultations: passport, index, avatar URL, an unread
 * count, a lastTimestamp string and the list of BN_MsgWaitAnswerBodyData entries.
 * BN_MsgWaitAnswer, BN_MsgAnswering and BN_MsgWaitAnswerRefreshUI all carry it. The accessors
 * store and return references unchanged, with no null or range checks.
 */
package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.consultation.BN_MsgWaitAnswerBodyData;

import java.util.List;

public class BN_MsgWaitAnswerBody extends MedicineBaseModelBody {
    private String customerPassport;
    private String customerIndex;
    private String customerAvatarUrl;
    /**
     * As a primitive int, unreadCounts reads 0 when unset, and nothing here stops a negative value
     * from being stored.
     */
    private int unreadCounts;
    /**
     * lastTimestamp is a String, so ordering by time needs parsing first, because compared as text
     * "9" sorts after "10".
     */
    private String lastTimestamp;
    private List<BN_MsgWaitAnswerBodyData> consults;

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

    public List<BN_MsgWaitAnswerBodyData> getConsults() {
        return consults;
    }

    public void setConsults(List<BN_MsgWaitAnswerBodyData> consults) {
        this.consults = consults;
    }
}
