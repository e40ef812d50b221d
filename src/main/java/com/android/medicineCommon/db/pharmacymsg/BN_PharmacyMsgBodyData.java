/*
 * Holds one pharmacy chat session row: the server's session fields plus a local row id and the
 * owning passportId. BN_PharmacyMsgBodyDataDao stores these rows and PharmacyMsgManager queries
 * them. Both count getters replace null with 0, so callers never see a null count and the DAO
 * writes a number for those columns.
 */
package com.android.medicineCommon.db.pharmacymsg;

/**
 * One pharmacy (P2P) chat session of the user, as polled from the server and kept per passport.
 * Null counts read as 0 so callers can add to them.
 */
public class BN_PharmacyMsgBodyData {

    /**
     * Local row key. It is null until the row is inserted, and saveP2PConsult resets it to null
     * before each save, so it does not stay the same across saves.
     */
    private Long id;
    /**
     * Server session key; together with passportId it selects rows in queryP2PConsultBySessionId,
     * and nothing in the table keeps it unique.
     */
    private Long sessionId;
    private String branchId;
    private String branchShortName;
    private String branchPassport;
    private String pharAvatarUrl;
    private Integer pharType;
    private String sessionLatestContent;
    private Long sessionCreateTime;
    /**
     * Descending order on this field gives the latest-first listing of a passport's sessions.
     */
    private Long sessionLatestTime;
    private String sessionFormatShowTime;
    private Integer unreadCounts;
    private Integer systemUnreadCounts;
    /**
     * Kept as text; saveP2PConsult fills in "1" when it is null.
     */
    private String isSent;
    /**
     * Owner of the row; saveP2PConsult overwrites it with the passport it saves for, replacing
     * whatever the server sent.
     */
    private String passportId;

    /**
     * Empty object for callers that fill it field by field.
     */
    public BN_PharmacyMsgBodyData() {
    }

    /**
     * Argument order is the table's column order, which the DAO's readEntity relies on when it
     * passes cursor values by position.
     */
    public BN_PharmacyMsgBodyData(Long id, Long sessionId, String branchId, String branchShortName, String branchPassport, String pharAvatarUrl, Integer pharType, String sessionLatestContent, Long sessionCreateTime, Long sessionLatestTime, String sessionFormatShowTime, Integer unreadCounts, Integer systemUnreadCounts, String isSent, String passportId) {
        this.id = id;
        this.sessionId = sessionId;
        this.branchId = branchId;
        this.branchShortName = branchShortName;
        this.branchPassport = branchPassport;
        this.pharAvatarUrl = pharAvatarUrl;
        this.pharType = pharType;
        this.sessionLatestContent = sessionLatestContent;
        this.sessionCreateTime = sessionCreateTime;
        this.sessionLatestTime = sessionLatestTime;
        this.sessionFormatShowTime = sessionFormatShowTime;
        this.unreadCounts = unreadCounts;
        this.systemUnreadCounts = systemUnreadCounts;
        this.isSent = isSent;
        this.passportId = passportId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSessionId() {
        return sessionId;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getBranchShortName() {
        return branchShortName;
    }

    public void setBranchShortName(String branchShortName) {
        this.branchShortName = branchShortName;
    }

    public String getBranchPassport() {
        return branchPassport;
    }

    public void setBranchPassport(String branchPassport) {
        this.branchPassport = branchPassport;
    }

    public String getPharAvatarUrl() {
        return pharAvatarUrl;
    }

    public void setPharAvatarUrl(String pharAvatarUrl) {
        this.pharAvatarUrl = pharAvatarUrl;
    }

    public Integer getPharType() {
        return pharType;
    }

    public void setPharType(Integer pharType) {
        this.pharType = pharType;
    }

    public String getSessionLatestContent() {
        return sessionLatestContent;
    }

    public void setSessionLatestContent(String sessionLatestContent) {
        this.sessionLatestContent = sessionLatestContent;
    }

    public Long getSessionCreateTime() {
        return sessionCreateTime;
    }

    public void setSessionCreateTime(Long sessionCreateTime) {
        this.sessionCreateTime = sessionCreateTime;
    }

    public Long getSessionLatestTime() {
        return sessionLatestTime;
    }

    public void setSessionLatestTime(Long sessionLatestTime) {
        this.sessionLatestTime = sessionLatestTime;
    }

    public String getSessionFormatShowTime() {
        return sessionFormatShowTime;
    }

    public void setSessionFormatShowTime(String sessionFormatShowTime) {
        this.sessionFormatShowTime = sessionFormatShowTime;
    }

    /**
     * The DAO's bindValues reads through this getter, so a null field is written to the database
     * as 0.
     */
    public Integer getUnreadCounts() {
        return unreadCounts != null ? unreadCounts : 0;
    }

    public void setUnreadCounts(Integer unreadCounts) {
        this.unreadCounts = unreadCounts;
    }

    /**
     * Same rule as getUnreadCounts: null becomes 0, both here and in what the DAO writes.
     */
    public Integer getSystemUnreadCounts() {
        return systemUnreadCounts != null ? systemUnreadCounts : 0;
    }

    public void setSystemUnreadCounts(Integer systemUnreadCounts) {
        this.systemUnreadCounts = systemUnreadCounts;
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
}
