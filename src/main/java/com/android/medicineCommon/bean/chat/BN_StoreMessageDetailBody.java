/*
 * Holds one consultation's detail as a bean extending MedicineBaseModelBody: its id and timing
 * values, the customer's details and the list of Messages in the conversation. Each field is
 * private and is reached only through a getter and setter. These store and return the reference
 * with no checks, so any field never set reads back as null, or 0 for the int.
 */
package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.chat.Messages;

import java.util.List;

public class BN_StoreMessageDetailBody extends MedicineBaseModelBody {
    private String consultId;
    /**
     * The time fields are boxed Long, so an unset value is null rather than 0, and unboxing one
     * into a long without a null check throws NullPointerException.
     */
    private Long consultCreateTime;
    private Long serverTime;
    /**
     * consultStatus is a primitive int, so it reads 0 when never set, and that cannot be told
     * apart from a real status of 0.
     */
    private int consultStatus;
    private Long consultRaceTime;
    /**
     * consultRemainTime is a String while the other times are Long, so callers must parse it
     * before doing any arithmetic with it.
     */
    private String consultRemainTime;
    private String customerIndex;
    private String consultMessage;
    private String customerPassport;
    private String customerAvatarUrl;
    private List<Messages> details;

    public String getConsultMessage() {
        return consultMessage;
    }

    public void setConsultMessage(String consultMessage) {
        this.consultMessage = consultMessage;
    }

    public String getCustomerAvatarUrl() {
        return customerAvatarUrl;
    }

    public void setCustomerAvatarUrl(String customerAvatarUrl) {
        this.customerAvatarUrl = customerAvatarUrl;
    }

    public String getCustomerIndex() {
        return customerIndex;
    }

    public void setCustomerIndex(String customerIndex) {
        this.customerIndex = customerIndex;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * body.
     */
    public List<Messages> getDetails() {
        return details;
    }

    public void setDetails(List<Messages> details) {
        this.details = details;
    }

    public String getConsultId() {
        return consultId;
    }

    public void setConsultId(String consultId) {
        this.consultId = consultId;
    }

    public Long getServerTime() {
        return serverTime;
    }

    public void setServerTime(Long serverTime) {
        this.serverTime = serverTime;
    }

    public Long getConsultCreateTime() {
        return consultCreateTime;
    }

    public void setConsultCreateTime(Long consultCreateTime) {
        this.consultCreateTime = consultCreateTime;
    }

    public int getConsultStatus() {
        return consultStatus;
    }

    public void setConsultStatus(int consultStatus) {
        this.consultStatus = consultStatus;
    }

    public Long getConsultRaceTime() {
        return consultRaceTime;
    }

    public void setConsultRaceTime(Long consultRaceTime) {
        this.consultRaceTime = consultRaceTime;
    }

    public String getConsultRemainTime() {
        return consultRemainTime;
    }

    public void setConsultRemainTime(String consultRemainTime) {
        this.consultRemainTime = consultRemainTime;
    }

    public String getCustomerPassport() {
        return customerPassport;
    }

    public void setCustomerPassport(String customerPassport) {
        this.customerPassport = customerPassport;
    }

}
