/*
 * Holds one message-box list entry as nullable wrapper fields, with a getter and setter each and
 * no further logic. Setters store values as given, null included. Every getter except getId
 * substitutes a default for null: 0 for numbers, "" for strings, 1 for pharType and "1" for
 * sendStatus, the same pattern BN_ExpiredMsgBodyData follows.
 */
package com.android.medicineCommon.db.messageboxList;

public class MessageBoxList {
    private Long id;
    /**
     * Numeric entry kind; getType reads null as 0, so an unset type cannot be told apart from an
     * explicit 0.
     */
    private Integer type;
    private String title;
    private String imgUrl;
    private String content;
    private String formatShowTime;
    private Long createTime;
    private Long latestTime;
    /**
     * Held as a Long; getSessionId widens its int default to long and returns 0L for null.
     */
    private Long sessionId;
    private Integer unreadCounts;
    private Integer systemUnreadCounts;
    private String branchId;
    private String branchName;
    private String branchPassport;
    private Integer pharType;
    private String passportId;
    /**
     * A String rather than an Integer, and it reads as "1" when unset, like isSent in
     * BN_ExpiredMsgBodyData.
     */
    private String sendStatus;
    private Integer consultStatus;

    /**
     * Leaves all fields null; until setters run, the getters return only their defaults.
     */
    public MessageBoxList() {
    }

    /**
     * Sets just the id, so this object reports defaults for the other seventeen fields.
     */
    public MessageBoxList(Long id) {
        this.id = id;
    }

    /**
     * Assigns all eighteen fields in declaration order. Runs of same-typed parameters, such as the
     * three Longs createTime, latestTime and sessionId, mean a swapped argument still compiles and
     * lands in the wrong field.
     */
    public MessageBoxList(Long id, Integer type, String title, String imgUrl,
                          String content, String formatShowTime, Long createTime, Long latestTime,
                          Long sessionId, Integer unreadCounts, Integer systemUnreadCounts,
                          String branchId, String branchName, String branchPassport,
                          Integer pharType, String passportId, String sendStatus,
                          Integer consultStatus) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.imgUrl = imgUrl;
        this.content = content;
        this.formatShowTime = formatShowTime;
        this.createTime = createTime;
        this.latestTime = latestTime;
        this.sessionId = sessionId;
        this.unreadCounts = unreadCounts;
        this.systemUnreadCounts = systemUnreadCounts;
        this.branchId = branchId;
        this.branchName = branchName;
        this.branchPassport = branchPassport;
        this.pharType = pharType;
        this.passportId = passportId;
        this.sendStatus = sendStatus;
        this.consultStatus = consultStatus;
    }

    /**
     * Returns null when no id has been set; unlike the other getters, it has no default.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return this.type != null ? this.type : 0;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return this.title != null ? this.title : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return this.imgUrl != null ? this.imgUrl : "";
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContent() {
        return this.content != null ? this.content : "";
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFormatShowTime() {
        return this.formatShowTime != null ? this.formatShowTime : "";
    }

    public void setFormatShowTime(String formatShowTime) {
        this.formatShowTime = formatShowTime;
    }

    /**
     * A null createTime reads as 0L, the same value as a stored zero; getLatestTime behaves the
     * same way.
     */
    public Long getCreateTime() {
        return this.createTime != null ? this.createTime : 0;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getLatestTime() {
        return this.latestTime != null ? this.latestTime : 0;
    }

    public void setLatestTime(Long latestTime) {
        this.latestTime = latestTime;
    }

    public Long getSessionId() {
        return this.sessionId != null ? this.sessionId : 0;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Null reads as 0 here and in getSystemUnreadCounts, so the two counts can be added without a
     * null check; for example, null and 3 give 3.
     */
    public Integer getUnreadCounts() {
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

    public String getBranchId() {
        return this.branchId != null ? this.branchId : "";
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return this.branchName != null ? this.branchName : "";
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchPassport() {
        return this.branchPassport != null ? this.branchPassport : "";
    }

    public void setBranchPassport(String branchPassport) {
        this.branchPassport = branchPassport;
    }

    /**
     * Defaults to 1 rather than 0, so an entry built with only an id reports pharType 1.
     */
    public Integer getPharType() {
        return this.pharType != null ? this.pharType : 1;
    }

    public void setPharType(Integer pharType) {
        this.pharType = pharType;
    }

    public String getPassportId() {
        return this.passportId != null ? this.passportId : "";
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    /**
     * Null reads as "1", but an empty string that was set comes back as "", because only null is
     * replaced.
     */
    public String getSendStatus() {
        return this.sendStatus != null ? this.sendStatus : "1";
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public Integer getConsultStatus() {
        // Null reads as 0, as for every Integer field except pharType.
        return this.consultStatus != null ? this.consultStatus : 0;
    }

    public void setConsultStatus(Integer consultStatus) {
        this.consultStatus = consultStatus;
    }
}
