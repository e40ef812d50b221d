/*
 * Serializable bean for one row of the conversation list. Its fields match the columns of the
 * DAO's table one for one. The DAO builds instances through the ten-argument constructor and fills
 * or reads them through the setters and getters. The manager merges network data into these
 * objects before writing them back.
 */
package com.android.medicineCommon.db.consultationPointToMe;

import java.io.Serializable;

/**
 * Instances pass between the manager, the DAO and callers as plain mutable objects. Every field is
 * a wrapper type, so any of them can be null, and a null field is stored as SQL NULL.
 */
public class BN_SendToMeMsgBodyData implements Serializable {
    /**
     * 列表主键信息
     */
    private Long id;
    /**
     * 会话id
     */
    private Long sessionId;
    /**
     * 格式化显示时间
     */
    private String sessionFormatShowTime;
    /**
     * 再显示信息
     */
    private String sessionLatestContent;

    /**
     * 会话的头像
     */
    private String customerAvatarUrl;
    /**
     * 唯一标识
     */
    private String customerIndex;

    /**
     * 这两个字段，是区别当前的消息是由谁发送的
     * 此为我的消息
     */
    private String isSent;
    /**
     * 我的天使的id
     * */
    private String passportId;

    /**
     * 是否未读
     */
    private Boolean unread;

    /**
     * 会话建立的时间，用于排序使用
     * */
    private Long sessionTime;

    /**
     * Leaves every field null. An instance with a null id gets a new row id from SQLite when it is
     * inserted.
     */
    public BN_SendToMeMsgBodyData() {
    }

    /**
     * Sets only the key, which is enough to build an object for key-based operations.
     */
    public BN_SendToMeMsgBodyData(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the column positions 0 to 9 that readEntity reads from the
     * cursor. Reordering these parameters would silently put values into the wrong fields.
     */
    public BN_SendToMeMsgBodyData(Long id, Long sessionId, String sessionFormatShowTime, String sessionLatestContent,
                                  String customerAvatarUrl, String customerIndex, String isSent, String passportId,
                                  Boolean unread, Long sessionTime) {
        this.id = id;
        this.sessionId = sessionId;
        this.sessionFormatShowTime = sessionFormatShowTime;
        this.sessionLatestContent = sessionLatestContent;
        this.customerAvatarUrl = customerAvatarUrl;
        this.customerIndex = customerIndex;
        this.isSent = isSent;
        this.passportId = passportId;
        this.unread = unread;
        this.sessionTime = sessionTime;
    }

    public Long getId() {
        return id;
    }

    /**
     * The DAO calls this after an insert with the new row id, so the object can later be updated
     * or deleted by key.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getSessionId() {
        return sessionId;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionFormatShowTime() {
        return sessionFormatShowTime;
    }

    public void setSessionFormatShowTime(String sessionFormatShowTime) {
        this.sessionFormatShowTime = sessionFormatShowTime;
    }

    public String getSessionLatestContent() {
        return sessionLatestContent;
    }

    public void setSessionLatestContent(String sessionLatestContent) {
        this.sessionLatestContent = sessionLatestContent;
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


    public Boolean getUnread() {
        return unread;
    }

    /**
     * Null means the flag is unknown. It is stored as NULL, not as false.
     */
    public void setUnread(Boolean unread) {
        this.unread = unread;
    }

    public Long getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(Long sessionTime) {
        this.sessionTime = sessionTime;
    }
}
