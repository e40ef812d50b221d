/*
 * Holds one pharmacist consultation conversation as a serializable entity. It records identifiers,
 * titles, timestamps, status, pharmacist details, unread counters, and read and sent flags. Every
 * field is a boxed type that can hold null. Every getter except getId swaps null for a default: 0,
 * 0L, an empty string or false, and for three fields 1, true or "1". Readers of an unset field
 * never need a null check, but they also cannot tell an unset value from one stored equal to its
 * default. Setters store values as given, including null, which the getter then maps back to the
 * default.
 */
package com.android.medicineCommon.db;

import java.io.Serializable;

/**
 * @Description IM聊天实体
 */
public class ConsultPharmacist implements Serializable {
    /**
     * The row key. It is null after the no-argument constructor and is the one field whose getter
     * returns null unchanged.
     */
    private Long id;
    /** 問薬id */
    private Long consultId;
    /** 對話標題 */
    private String consultTitle;
    /** 問薬創建時間 */
    private Long consultCreateTime;
    /** 問薬狀態 */
    private Integer consultStatus;
    /** 問薬更新時間 */
    private Long consultLatestTime;
    /** 問薬格式化顯示時間 */
    private String consultFormatShowTime;
    /** 用戶頭像 */
    private String pharAvatarUrl;
    /** 藥劑師短名 */
    private String pharShortName;
    /** 藥劑師passport */
    private String pharPassport;
    /** 藥劑師分類 */
    private Integer pharType;
    /** 消息條數 */
    private Integer unreadCounts;
    /** 擴散説明消息記錄 */
    private String spreadMessage;
    /** 是否放入擴散 */
    private Integer isSpred;
    /** 擴散説明消息 是否已讀 */
    private Boolean isSpreadRead;
    /** 问药是否已關閉或者過期 */
    private Boolean isConsultClosedOrExpired;
    /** 关闭或者過期消息是否已讀 */
    private Boolean isConsultClosedOrExpiredRead;
    /** 是成爲U端中的問薬對話實體標識符 */
    private String passportId;
    /**
     * @Fields isSendSuccess 消息是否發送成功，默認成功,如果是否則通知UI 發送失敗,目前只支持爆料問藥重發
     */
    private Boolean isSendSuccess;
    /**
     * @Fields isNeedNtotification 是否需要提醒 默認false
     */
    private Boolean isNeedNtotification;
    /**
     * @Fields consultType 問藥分類
     */
    private Integer consultType;
    /**
     * @Fields consultFormatCreateTime 問藥創建日期並格式化
     */
    private String consultFormatCreateTime;
    /**
     * @Fields systemUnreadCounts 若類型=6,有系統消息,本字段記錄未讀系統消息數量
     */
    private Integer systemUnreadCounts;

    /**
     * @Fields IsSent 发送消息
     */
    private String isSent;

    /**
     * Leaves every field null, so each getter yields its default until a setter runs.
     */
    public ConsultPharmacist() {
        super();
    }

    /**
     * Sets only the key, so all other getters return their defaults.
     */
    public ConsultPharmacist(Long id) {
        super();
        this.id = id;
    }

    /**
     * Assigns all 24 fields by position in declaration order. Several neighbouring parameters
     * share a type, such as the three Boolean flags after isSpred, or consultCreateTime and
     * consultLatestTime. Swapping two of them still compiles and silently stores values in the
     * wrong fields. A new field must be added to this parameter list and to the body at the same
     * position.
     */
    public ConsultPharmacist(Long id, Long consultId, String consultTitle,
                             Long consultCreateTime, Integer consultStatus,
                             Long consultLatestTime, String consultFormatShowTime,
                             String pharAvatarUrl, String pharShortName,
                             String pharPassport, Integer pharType,
                             Integer unreadCounts, String spreadMessage,
                             Integer isSpred, Boolean isSpreadRead,
                             Boolean isConsultClosedOrExpired,
                             Boolean isConsultClosedOrExpiredRead,
                             String passportId, Boolean isSendSuccess,
                             Boolean isNeedNtotification, Integer consultType,
                             String consultFormatCreateTime,
                             Integer systemUnreadCounts, String isSent) {
        super();
        this.id = id;
        this.consultId = consultId;
        this.consultTitle = consultTitle;
        this.consultCreateTime = consultCreateTime;
        this.consultStatus = consultStatus;
        this.consultLatestTime = consultLatestTime;
        this.consultFormatShowTime = consultFormatShowTime;
        this.pharAvatarUrl = pharAvatarUrl;
        this.pharShortName = pharShortName;
        this.pharPassport = pharPassport;
        this.pharType = pharType;
        this.unreadCounts = unreadCounts;
        this.spreadMessage = spreadMessage;
        this.isSpred = isSpred;
        this.isSpreadRead = isSpreadRead;
        this.isConsultClosedOrExpired = isConsultClosedOrExpired;
        this.isConsultClosedOrExpiredRead = isConsultClosedOrExpiredRead;
        this.passportId = passportId;
        this.isSendSuccess = isSendSuccess;
        this.isNeedNtotification = isNeedNtotification;
        this.consultType = consultType;
        this.consultFormatCreateTime = consultFormatCreateTime;
        this.systemUnreadCounts = systemUnreadCounts;
        this.isSent = isSent;
    }

    /**
     * An unset type reads as 0, the same as an explicit 0.
     */
    public Integer getConsultType() {
        return consultType != null ? consultType : 0;
    }

    /**
     * Storing null does not clear the value for readers; getConsultType will report 0.
     */
    public void setConsultType(Integer consultType) {
        this.consultType = consultType;
    }

    /**
     * Returns an empty string when unset, so display code can bind it without a null check.
     */
    public String getConsultFormatShowTime() {
        return consultFormatShowTime != null ? consultFormatShowTime : "";
    }

    public void setConsultFormatShowTime(String consultFormatShowTime) {
        this.consultFormatShowTime = consultFormatShowTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 0l is a long zero literal, so an unset consultId reads as 0.
     */
    public Long getConsultId() {
        return consultId != null ? consultId : 0l;
    }

    public void setConsultId(Long consultId) {
        this.consultId = consultId;
    }

    public String getConsultTitle() {
        return consultTitle != null ? consultTitle : "";
    }

    public void setConsultTitle(String consultTitle) {
        this.consultTitle = consultTitle;
    }

    public Long getConsultCreateTime() {
        return consultCreateTime != null ? consultCreateTime : 0l;
    }

    public void setConsultCreateTime(Long consultCreateTime) {
        this.consultCreateTime = consultCreateTime;
    }

    /**
     * The 0 default is outside the 1 to 7 codes documented on the setter, so a status of 0 means
     * it was never set.
     */
    public Integer getConsultStatus() {
        return consultStatus != null ? consultStatus : 0;
    }

    /**
     * @param consultStatus 1-IM 2-QWYS 3-關閉 4-過期 5-擴散 6-彈出列表 屬於POP_UP
     *                      7-和藥劑師對話中 屬於POP_UP
     */
    public void setConsultStatus(Integer consultStatus) {
        this.consultStatus = consultStatus;
    }

    public Long getConsultLatestTime() {
        return consultLatestTime != null ? consultLatestTime : 0l;
    }

    public void setConsultLatestTime(Long consultLatestTime) {
        this.consultLatestTime = consultLatestTime;
    }

    public String getPharAvatarUrl() {
        return pharAvatarUrl != null ? pharAvatarUrl : "";
    }

    public void setPharAvatarUrl(String pharAvatarUrl) {
        this.pharAvatarUrl = pharAvatarUrl;
    }

    public String getPharShortName() {
        return pharShortName != null ? pharShortName : "";
    }

    public void setPharShortName(String pharShortName) {
        this.pharShortName = pharShortName;
    }

    public String getPharPassport() {
        return pharPassport != null ? pharPassport : "";
    }

    public void setPharPassport(String pharPassport) {
        this.pharPassport = pharPassport;
    }

    /**
     * Unlike the other Integer getters, an unset pharType defaults to 1 rather than 0, so a row
     * without a type reads as type 1.
     */
    public Integer getPharType() {
        return pharType != null ? pharType : 1;
    }

    public void setPharType(Integer pharType) {
        this.pharType = pharType;
    }

    /**
     * The default keeps arithmetic safe. For example, getUnreadCounts() + 1 on an unset row gives
     * 1 instead of throwing while unboxing null.
     */
    public Integer getUnreadCounts() {
        return unreadCounts != null ? unreadCounts : 0;
    }

    public void setUnreadCounts(Integer unreadCounts) {
        this.unreadCounts = unreadCounts;
    }

    public String getSpreadMessage() {
        return spreadMessage != null ? spreadMessage : "";
    }

    public void setSpreadMessage(String spreadMessage) {
        this.spreadMessage = spreadMessage;
    }

    /**
     * This flag is an Integer, not a Boolean, and it reads as 0 when unset.
     */
    public Integer getIsSpred() {
        return isSpred != null ? isSpred : 0;
    }

    public void setIsSpred(Integer isSpred) {
        this.isSpred = isSpred;
    }

    /**
     * An unset flag reads as false, that is, not yet read.
     */
    public Boolean getIsSpreadRead() {
        return isSpreadRead != null ? isSpreadRead : false;
    }

    public void setIsSpreadRead(Boolean isSpreadRead) {
        this.isSpreadRead = isSpreadRead;
    }

    /**
     * Returns false when unset, so a conversation counts as open until this is set.
     */
    public Boolean getIsConsultClosedOrExpired() {
        return isConsultClosedOrExpired != null ? isConsultClosedOrExpired
                : false;
    }

    public void setIsConsultClosedOrExpired(Boolean isConsultClosedOrExpired) {
        this.isConsultClosedOrExpired = isConsultClosedOrExpired;
    }

    /**
     * Returns false when unset, meaning the closed or expired notice counts as unread.
     */
    public Boolean getIsConsultClosedOrExpiredRead() {
        return isConsultClosedOrExpiredRead != null ? isConsultClosedOrExpiredRead
                : false;
    }

    public void setIsConsultClosedOrExpiredRead(
            Boolean isConsultClosedOrExpiredRead) {
        this.isConsultClosedOrExpiredRead = isConsultClosedOrExpiredRead;
    }

    public String getPassportId() {
        return passportId != null ? passportId : "";
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    /**
     * Defaults to true, so a send counts as successful unless false was stored explicitly; only
     * that explicit false marks a failed send.
     */
    public Boolean getIsSendSuccess() {
        return isSendSuccess != null ? isSendSuccess : true;
    }

    public void setIsSendSuccess(Boolean isSendSuccess) {
        this.isSendSuccess = isSendSuccess;
    }

    /**
     * Returns false when unset, so no reminder is requested unless the flag is set.
     */
    public Boolean getIsNeedNtotification() {
        return isNeedNtotification != null ? isNeedNtotification : false;
    }

    public void setIsNeedNtotification(Boolean isNeedNtotification) {
        this.isNeedNtotification = isNeedNtotification;
    }

    public String getConsultFormatCreateTime() {
        return consultFormatCreateTime != null ? consultFormatCreateTime : "";
    }

    public void setConsultFormatCreateTime(String consultFormatCreateTime) {
        this.consultFormatCreateTime = consultFormatCreateTime;
    }

    /**
     * Defaults to 0, so adding to it on an unset row cannot fail while unboxing.
     */
    public Integer getSystemUnreadCounts() {
        return systemUnreadCounts != null ? systemUnreadCounts : 0;
    }

    public void setSystemUnreadCounts(Integer systemUnreadCounts) {
        this.systemUnreadCounts = systemUnreadCounts;
    }

    /**
     * A string flag that reads as "1" when unset, not the empty string the other String getters
     * return.
     */
    public String getIsSent() {
        return isSent != null ? isSent : "1";
    }

    public void setIsSent(String isSent) {
        this.isSent = isSent;
    }

}
