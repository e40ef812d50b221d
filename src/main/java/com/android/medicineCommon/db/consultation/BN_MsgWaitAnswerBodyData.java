/*
 * Holds one row of the image-and-text consultation list, both as the Gson-parsed server body and
 * as the greenDAO entity that BN_MsgWaitAnswerBodyDataDao stores in its own SQLite table. The DAO
 * rebuilds instances through the full constructor in column order and writes them back through the
 * getters. Its id stays null until an insert, when the DAO sets it. The class is Serializable, so
 * instances can be passed whole wherever Java serialization is used.
 */
package com.android.medicineCommon.db.consultation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 图文咨询问答 会话消息listBody对象数据
 */
public class BN_MsgWaitAnswerBodyData implements Serializable
{
    /**
     * 本地持久化字段
     */
    private Long id;
    private String isSent;

    /**
     * 本地和服务器通用 关联字段
     */
    private String passportId;
    /**
     * Gson fills this field from the JSON key "customerPassport". The database column, however, is
     * named after the Java field (CUSTOMER_PASSPORT_ID), so the two names differ on purpose.
     */
    @SerializedName("customerPassport")
    private String customerPassportId;
    private Long consultId;

    /**
     * 本地显示相关的字段
     */
    private String consultTitle;
    private Long consultCreateTime;
    private String customerAvatarUrl;
    private String customerIndex;
    private String customerDistance;
    private Integer unreadCounts; //客户端保存的未读消息计数
    private Integer consultStatus;
    private String consultFormatShowTime;
    private Long consultLatestTime;


    public BN_MsgWaitAnswerBodyData() {
    }

    public BN_MsgWaitAnswerBodyData(Long id) {
        this.id = id;
    }

    /**
     * BN_MsgWaitAnswerBodyDataDao.readEntity calls this constructor with the columns read in table
     * order. The parameter order must therefore match the DAO's Properties ordinals 0 to 13.
     * Reordering these parameters without changing the DAO would put values into the wrong fields.
     */
    public BN_MsgWaitAnswerBodyData(Long id, String isSent, String passportId, String customerPassportId, Long consultId, String consultTitle, Long consultCreateTime, String customerAvatarUrl, String customerIndex, String customerDistance, Integer unreadCounts, Integer consultStatus, String consultFormatShowTime, Long consultLatestTime) {
        this.id = id;
        this.isSent = isSent;
        this.passportId = passportId;
        this.customerPassportId = customerPassportId;
        this.consultId = consultId;
        this.consultTitle = consultTitle;
        this.consultCreateTime = consultCreateTime;
        this.customerAvatarUrl = customerAvatarUrl;
        this.customerIndex = customerIndex;
        this.customerDistance = customerDistance;
        this.unreadCounts = unreadCounts;
        this.consultStatus = consultStatus;
        this.consultFormatShowTime = consultFormatShowTime;
        this.consultLatestTime = consultLatestTime;
    }

    /**
     * The primary key. It is null for an entity that has not yet been inserted. After an insert,
     * BN_MsgWaitAnswerBodyDataDao.updateKeyAfterInsert writes the new row id here.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIsSent() {
        return isSent;
    }

    public void setIsSent(String isSent) {
        this.isSent = isSent;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getCustomerPassportId() {
        return customerPassportId;
    }

    public void setCustomerPassportId(String customerPassportId) {
        this.customerPassportId = customerPassportId;
    }

    public Long getConsultId() {
        return consultId;
    }

    public void setConsultId(Long consultId) {
        this.consultId = consultId;
    }

    public String getConsultTitle() {
        return consultTitle;
    }

    public void setConsultTitle(String consultTitle) {
        this.consultTitle = consultTitle;
    }

    public Long getConsultCreateTime() {
        return consultCreateTime;
    }

    public void setConsultCreateTime(Long consultCreateTime) {
        this.consultCreateTime = consultCreateTime;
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

    public String getCustomerDistance() {
        return customerDistance;
    }

    public void setCustomerDistance(String customerDistance) {
        this.customerDistance = customerDistance;
    }

    /**
     * Never returns null: a null count is reported as 0. Because the DAO's bindValues reads the
     * count through this getter, a null count is stored in the database as 0 rather than NULL. For
     * example, an unreadCounts of null is saved as 0 and reads back as 0.
     */
    public Integer getUnreadCounts() {
        return (unreadCounts == null) ? 0 : unreadCounts;
    }

    /**
     * Accepts null. The getter hides that null, so callers cannot tell an unset count from a zero
     * count.
     */
    public void setUnreadCounts(Integer unreadCounts) {
        this.unreadCounts = unreadCounts;
    }

    public Integer getConsultStatus() {
        return consultStatus;
    }

    public void setConsultStatus(Integer consultStatus) {
        this.consultStatus = consultStatus;
    }

    public String getConsultFormatShowTime() {
        return consultFormatShowTime;
    }

    public void setConsultFormatShowTime(String consultFormatShowTime) {
        this.consultFormatShowTime = consultFormatShowTime;
    }

    public Long getConsultLatestTime() {
        return consultLatestTime;
    }

    public void setConsultLatestTime(Long consultLatestTime) {
        this.consultLatestTime = consultLatestTime;
    }
}
