/*
 * Holds one consultation notification record with its identifiers, raw and preformatted times,
 * status, pharmacist display details, unread counters, spread and closed-or-expired flags, and
 * branch details. Values enter through either constructor or the setters, and each setter stores
 * its argument unchanged, null included. On read, some getters turn null into a default: empty
 * string for the show title, show time, branchId and branchName; 0 for status, latest time and the
 * three counters; false for every Boolean flag. All other getters return the stored value as is,
 * so callers must still handle null there.
 */
package com.android.medicineCommon.db.consult_pharmacist_noti;

import android.text.TextUtils;

public class ConsultPharmacistNoti {

    private Long id;
    private Long consultId;
    private String consultTitle;
    private String consultShowTitle;
    private Long consultCreateTime;
    private String consultFormatCreateTime;
    private String consultFormatShowTime;
    private Integer consultStatus;
    private String consultMessage;
    private Long consultLatestTime;
    private String pharAvatarUrl;
    private String pharShortName;
    private String pharPassport;
    private Integer pharType;
    private Integer unreadCounts;
    private Integer systemUnreadCounts;
    private Integer isSpred;
    private String spreadMessage;
    private Integer consultType;
    private Boolean isSpreadRead;
    private Boolean isConsultClosedOrExpired;
    private Boolean isConsultClosedOrExpiredRead;
    private String passportId;
    private Boolean showNoti;  //是否显示通知
    private String branchId;//问诊单branchId
    private String branchName;
    public ConsultPharmacistNoti() {
    }

    /**
     * Every field except id stays null here. The raw getters then return null, while the
     * defaulting getters return "", 0 or false.
     */
    public ConsultPharmacistNoti(Long id) {
        this.id = id;
    }

    /**
     * Many neighbouring parameters share a type, such as the three Integer counters or the String
     * title pair. Passing arguments in the wrong order still compiles and silently stores values
     * in the wrong fields.
     */
    public ConsultPharmacistNoti(Long id, Long consultId, String consultTitle, String consultShowTitle, Long consultCreateTime,
            String consultFormatCreateTime, String consultFormatShowTime, Integer consultStatus, String consultMessage,
            Long consultLatestTime, String pharAvatarUrl, String pharShortName, String pharPassport, Integer pharType,
            Integer unreadCounts, Integer systemUnreadCounts, Integer isSpred, String spreadMessage, Integer consultType,
            Boolean isSpreadRead, Boolean isConsultClosedOrExpired, Boolean isConsultClosedOrExpiredRead,
            String passportId, Boolean showNoti, String branchId, String branchName) {
        this.id = id;
        this.consultId = consultId;
        this.consultTitle = consultTitle;
        this.consultShowTitle = consultShowTitle;
        this.consultCreateTime = consultCreateTime;
        this.consultFormatCreateTime = consultFormatCreateTime;
        this.consultFormatShowTime = consultFormatShowTime;
        this.consultStatus = consultStatus;
        this.consultMessage = consultMessage;
        this.consultLatestTime = consultLatestTime;
        this.pharAvatarUrl = pharAvatarUrl;
        this.pharShortName = pharShortName;
        this.pharPassport = pharPassport;
        this.pharType = pharType;
        this.unreadCounts = unreadCounts;
        this.systemUnreadCounts = systemUnreadCounts;
        this.isSpred = isSpred;
        this.spreadMessage = spreadMessage;
        this.consultType = consultType;
        this.isSpreadRead = isSpreadRead;
        this.isConsultClosedOrExpired = isConsultClosedOrExpired;
        this.isConsultClosedOrExpiredRead = isConsultClosedOrExpiredRead;
        this.passportId = passportId;
        this.showNoti = showNoti;
        this.branchId = branchId;
        this.branchName = branchName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getConsultId() {
        return consultId;
    }

    public void setConsultId(Long consultId) {
        this.consultId = consultId;
    }

    public String getConsultTitle() {
        // Returned raw and possibly null, unlike getConsultShowTitle, which never returns null.
        return consultTitle;
    }

    public String getConsultShowTitle() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so both read back as
        // "". The field itself still holds whatever the setter was given.
        return TextUtils.isEmpty(consultShowTitle)?"":consultShowTitle;
    }

    public void setConsultShowTitle(String consultShowTitle) {
        this.consultShowTitle = consultShowTitle;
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

    public String getConsultFormatCreateTime() {
        // Not defaulted, so this can be null, whereas getConsultFormatShowTime maps null and empty
        // to "".
        return consultFormatCreateTime;
    }

    public void setConsultFormatCreateTime(String consultFormatCreateTime) {
        this.consultFormatCreateTime = consultFormatCreateTime;
    }

    public String getConsultFormatShowTime() {
        // A null or empty show time comes back as "", so callers can concatenate or display it
        // without a null check.
        return TextUtils.isEmpty(consultFormatShowTime)?"":consultFormatShowTime;
    }

    public void setConsultFormatShowTime(String consultFormatShowTime) {
        this.consultFormatShowTime = consultFormatShowTime;
    }

    public Integer getConsultStatus() {
        // An unset status reads as 0, so callers cannot tell it from an explicit 0.
        return null!=consultStatus?consultStatus:0;
    }

    public void setConsultStatus(Integer consultStatus) {
        this.consultStatus = consultStatus;
    }

    public String getConsultMessage() {
        return consultMessage;
    }

    public void setConsultMessage(String consultMessage) {
        this.consultMessage = consultMessage;
    }

    public Long getConsultLatestTime() {
        // The int 0 and the Long field promote to long in the conditional, and the result is boxed
        // back to Long. An unset time therefore reads as 0L and can be compared or subtracted
        // without a null check.
        return null==consultLatestTime?0:consultLatestTime;
    }

    public void setConsultLatestTime(Long consultLatestTime) {
        this.consultLatestTime = consultLatestTime;
    }

    public String getPharAvatarUrl() {
        return pharAvatarUrl;
    }

    public void setPharAvatarUrl(String pharAvatarUrl) {
        this.pharAvatarUrl = pharAvatarUrl;
    }

    public String getPharShortName() {
        return pharShortName;
    }

    public void setPharShortName(String pharShortName) {
        this.pharShortName = pharShortName;
    }

    public String getPharPassport() {
        return pharPassport;
    }

    public void setPharPassport(String pharPassport) {
        this.pharPassport = pharPassport;
    }

    public Integer getPharType() {
        // Returned raw; unboxing a null result into an int throws NullPointerException.
        return pharType;
    }

    public void setPharType(Integer pharType) {
        this.pharType = pharType;
    }

    public Integer getUnreadCounts() {
        // Null reads as 0, so a record built with only an id reports no unread items.
        return null!=unreadCounts?unreadCounts:0;
    }

    public void setUnreadCounts(Integer unreadCounts) {
        this.unreadCounts = unreadCounts;
    }

    public Integer getSystemUnreadCounts() {
        // Defaults to 0 in the same way as getUnreadCounts, so the two counters can be added
        // without null checks.
        return null!=systemUnreadCounts?systemUnreadCounts:0;
    }

    public void setSystemUnreadCounts(Integer systemUnreadCounts) {
        this.systemUnreadCounts = systemUnreadCounts;
    }

    public Integer getIsSpred() {
        // Null reads as 0, so callers treat an unset value the same as 0.
        return null!=isSpred?isSpred:0;
    }

    public void setIsSpred(Integer isSpred) {
        this.isSpred = isSpred;
    }

    public String getSpreadMessage() {
        return spreadMessage;
    }

    public void setSpreadMessage(String spreadMessage) {
        this.spreadMessage = spreadMessage;
    }

    public Integer getConsultType() {
        // Like getPharType, this can be null and is not defaulted.
        return consultType;
    }

    public void setConsultType(Integer consultType) {
        this.consultType = consultType;
    }
    public Boolean getIsSpreadRead() {
        // Null reads as false, so a record that was never marked reads as unread.
        return null!=isSpreadRead?isSpreadRead:false;
    }

    /**
     * The parameter name differs from the field, so the plain assignment needs no this qualifier.
     */
    public void setIsSpreadRead(Boolean spreadRead) {
        isSpreadRead = spreadRead;
    }

    public Boolean getIsConsultClosedOrExpired() {
        // Null reads as false, treating the consultation as open until the flag is stored as true.
        return null!=isConsultClosedOrExpired?isConsultClosedOrExpired:false;
    }

    public void setIsConsultClosedOrExpired(Boolean consultClosedOrExpired) {
        isConsultClosedOrExpired = consultClosedOrExpired;
    }

    public Boolean getIsConsultClosedOrExpiredRead() {
        // Defaults to false when unset, like the other Boolean flags.
        return null!=isConsultClosedOrExpiredRead?isConsultClosedOrExpiredRead:false;
    }

    public void setIsConsultClosedOrExpiredRead(Boolean consultClosedOrExpiredRead) {
        isConsultClosedOrExpiredRead = consultClosedOrExpiredRead;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }
    public Boolean getShowNoti() {
        // A record with showNoti never set reports false here.
        return null!=showNoti?showNoti:false;
    }

    public void setShowNoti(Boolean showNoti) {
        this.showNoti = showNoti;
    }

    public String getBranchId() {
        // Null and empty both come back as "", so a missing branch and a blank branch look
        // identical to callers.
        return TextUtils.isEmpty(branchId)?"":branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        // Same null-or-empty rule as getBranchId.
        return TextUtils.isEmpty(branchName)?"":branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }
}
