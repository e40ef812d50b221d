/*
 * Holds one expired consultation-message record as nullable wrapper fields, with a getter and
 * setter per field and no other logic. Setters store whatever they are given, null included. Every
 * getter except getId replaces null with a fixed default, so callers reading through getters never
 * see null apart from the id. ExpiredMessageListManager loads, filters and deletes these objects
 * through BN_ExpiredMsgBodyDataDao, matching on its PassportId and ConsultId properties.
 */
package com.android.medicineCommon.db.expiredMsg;

public class BN_ExpiredMsgBodyData {
    /**
     * Primary key; its Long type matches the key type of the AbstractDao that
     * ExpiredMessageListManager casts its DAO to. The no-argument constructor leaves it null.
     */
    private Long id;
    private Long consultId;
    private String consultTitle;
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
    /**
     * Numeric flag held as an Integer rather than a Boolean; getIsSpred reports null as 0.
     */
    private Integer isSpred;
    private String spreadMessage;
    private Integer consultType;
    /**
     * Unlike the Integer flags, this one is a String, and its getter falls back to "1" rather than
     * to an empty string.
     */
    private String isSent;
    private String passportId;

    /**
     * Leaves every field null, so each getter returns its default until a setter runs.
     */
    public BN_ExpiredMsgBodyData() {
    }

    public BN_ExpiredMsgBodyData(Long id) {
        this.id = id;
    }

    /**
     * Assigns all twenty fields in declaration order. Several neighbouring parameters share a type
     * (Long, String or Integer), so swapping two of them still compiles and silently stores the
     * values in the wrong fields.
     */
    public BN_ExpiredMsgBodyData(Long id, Long consultId, String consultTitle, Long consultCreateTime,
                                 String consultFormatCreateTime, String consultFormatShowTime, Integer consultStatus,
                                 String consultMessage, Long consultLatestTime, String pharAvatarUrl,
                                 String pharShortName, String pharPassport, Integer pharType, Integer unreadCounts,
                                 Integer systemUnreadCounts, Integer isSpred, String spreadMessage, Integer consultType,
                                 String isSent, String passportId) {
        this.id = id;
        this.consultId = consultId;
        this.consultTitle = consultTitle;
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
        this.isSent = isSent;
        this.passportId = passportId;
    }

    /**
     * The only getter without a default: it returns null when no id has been set, so callers must
     * check before unboxing.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getConsultId() {
        // The int 0 is widened to long in the conditional and boxed back to Long, so a null
        // consultId reads as 0L. A stored 0 and an absent value therefore look the same to
        // callers.
        return this.consultId != null ? this.consultId : 0;
    }

    public void setConsultId(Long consultId) {
        this.consultId = consultId;
    }

    public String getConsultTitle() {
        return this.consultTitle != null ? this.consultTitle : "";
    }

    public void setConsultTitle(String consultTitle) {
        this.consultTitle = consultTitle;
    }

    public Long getConsultCreateTime() {
        return this.consultCreateTime != null ? this.consultCreateTime : 0;
    }

    public void setConsultCreateTime(Long consultCreateTime) {
        this.consultCreateTime = consultCreateTime;
    }

    public String getConsultFormatCreateTime() {
        return this.consultFormatCreateTime != null ? this.consultFormatCreateTime : "";
    }

    public void setConsultFormatCreateTime(String consultFormatCreateTime) {
        this.consultFormatCreateTime = consultFormatCreateTime;
    }

    public String getConsultFormatShowTime() {
        return this.consultFormatShowTime != null ? this.consultFormatShowTime : "";
    }

    public void setConsultFormatShowTime(String consultFormatShowTime) {
        this.consultFormatShowTime = consultFormatShowTime;
    }

    public Integer getConsultStatus() {
        return this.consultStatus != null ? this.consultStatus : 0;
    }

    public void setConsultStatus(Integer consultStatus) {
        this.consultStatus = consultStatus;
    }

    public String getConsultMessage() {
        return this.consultMessage != null ? this.consultMessage : "";
    }

    public void setConsultMessage(String consultMessage) {
        this.consultMessage = consultMessage;
    }

    public Long getConsultLatestTime() {
        return this.consultLatestTime != null ? this.consultLatestTime : 0;
    }

    public void setConsultLatestTime(Long consultLatestTime) {
        this.consultLatestTime = consultLatestTime;
    }

    public String getPharAvatarUrl() {
        return this.pharAvatarUrl != null ? this.pharAvatarUrl : "";
    }

    public void setPharAvatarUrl(String pharAvatarUrl) {
        this.pharAvatarUrl = pharAvatarUrl;
    }

    public String getPharShortName() {
        return this.pharShortName != null ? this.pharShortName : "";
    }

    public void setPharShortName(String pharShortName) {
        this.pharShortName = pharShortName;
    }

    public String getPharPassport() {
        return this.pharPassport != null ? this.pharPassport : "";
    }

    public void setPharPassport(String pharPassport) {
        this.pharPassport = pharPassport;
    }

    public Integer getPharType() {
        // Defaults to 1, not 0 as the other Integer getters do, so an unset pharType reads as 1.
        return this.pharType != null ? this.pharType : 1;
    }

    public void setPharType(Integer pharType) {
        this.pharType = pharType;
    }

    public Integer getUnreadCounts() {
        // Null reads as 0. For example, a record built with the id-only constructor reports 0 here
        // and in getSystemUnreadCounts.
        return this.unreadCounts != null ? this.unreadCounts : 0;
    }

    public void setUnreadCounts(Integer unreadCounts) {
        this.unreadCounts = unreadCounts;
    }

    public Integer getSystemUnreadCounts() {
        return this.systemUnreadCounts != null ? this.systemUnreadCounts : 0;
    }

    public void setSystemUnreadCounts(Integer systemUnreadCounts) {
        this.systemUnreadCounts = systemUnreadCounts;
    }

    public Integer getIsSpred() {
        return this.isSpred != null ? this.isSpred : 0;
    }

    public void setIsSpred(Integer isSpred) {
        this.isSpred = isSpred;
    }

    public String getSpreadMessage() {
        return this.spreadMessage != null ? this.spreadMessage : "";
    }

    public void setSpreadMessage(String spreadMessage) {
        this.spreadMessage = spreadMessage;
    }

    public Integer getConsultType() {
        return this.consultType != null ? this.consultType : 0;
    }

    public void setConsultType(Integer consultType) {
        this.consultType = consultType;
    }

    public String getIsSent() {
        // Null reads as "1", so setIsSent(null) followed by getIsSent() yields "1", not null or
        // "".
        return this.isSent != null ? this.isSent : "1";
    }

    public void setIsSent(String isSent) {
        this.isSent = isSent;
    }

    public String getPassportId() {
        // Null reads as the empty string, as it does for every String getter here except
        // getIsSent.
        return this.passportId != null ? this.passportId : "";
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }
}
