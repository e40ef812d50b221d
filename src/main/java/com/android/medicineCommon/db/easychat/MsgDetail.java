/*
 * A mutable chat-message record holding the message's identifiers, sender details, raw and parsed
 * content, read and send state, and group-member info. Several getters replace a null field with a
 * default (0, false or "1"), but the fields themselves can stay null. Equality and hashing use
 * only detailId and consultId, so two records with the same pair count as the same message in
 * hash-based collections. valueOf overwrites this record from another one through those defaulting
 * getters; it copies neither the parsed content beans nor the upload progress.
 */
package com.android.medicineCommon.db.easychat;

import com.android.medicineCommon.bean.chat.BN_AudioJson;
import com.android.medicineCommon.bean.chat.BN_DrugNewJson;
import com.android.medicineCommon.bean.chat.BN_ImageJson;
import com.android.medicineCommon.bean.chat.BN_LocationJson;
import com.android.medicineCommon.bean.chat.BN_SystemJson;
import com.android.medicineCommon.bean.chat.BN_TextJson;

public class MsgDetail {

	private Long id;
	private String uuid;
    private Long detailId;
    private Long sessionId;
    private Long consultId;
    private String recipientId;
    private String nickName;
    private String headImg;
    private Integer userType;
    private Boolean myselfFlag;
    /**
     * Raw JSON form of the message body, kept apart from the plain-text content and the parsed
     * beans below.
     */
    private String contentJson;
    //纯文本内容
    private String content;
    private String contentType;
    private Boolean readFlag;
    private String device;
    private String displayDate;
    private Long createTime;
    private String sendStatus;
    private String passportId;

    // 群成员信息
    private String joinerName;
    private String joinerAvatarUrl;
    private String type;


    /**
     * Parsed content beans, one per content kind. No constructor sets them and valueOf does not
     * copy them, so only their setters fill them.
     */
    private BN_LocationJson locationJson;// 位置
    private BN_ImageJson imageJson;// 图片
    private BN_TextJson textJson;// 文本
    private BN_SystemJson systemJson;// 系统消息
    private BN_AudioJson speJson;// 语音消息
    private BN_DrugNewJson drugNewJson;// 药品消息

    /**
     * Every constructor starts this at -100 rather than 0, and valueOf leaves it unchanged.
     */
    private int uploadprogress = -100;
    /**
     * The field starts as false, but the full constructor and the setter can store null. The
     * getter turns that null back into false.
     */
    private Boolean isFromGroupChatDetail = false; // 是否来自群聊详情
    public MsgDetail() {
    }
    

    public MsgDetail(Long id) {
        this.id = id;
    }

    /**
     * Builds a record without group-member data: joinerName, joinerAvatarUrl and type stay null,
     * and isFromGroupChatDetail keeps its initial false.
     */
    public MsgDetail(Long id, String uuid, Long detailId, Long sessionId, Long consultId, String recipientId, String nickName, String headImg, Integer userType, Boolean myselfFlag, String contentJson, String content, String contentType, Boolean readFlag, String device, String displayDate, Long createTime, String sendStatus, String passportId) {
        this.id = id;
        this.uuid = uuid;
        this.detailId = detailId;
        this.sessionId = sessionId;
        this.consultId = consultId;
        this.recipientId = recipientId;
        this.nickName = nickName;
        this.headImg = headImg;
        this.userType = userType;
        this.myselfFlag = myselfFlag;
        this.contentJson = contentJson;
        this.content = content;
        this.contentType = contentType;
        this.readFlag = readFlag;
        this.device = device;
        this.displayDate = displayDate;
        this.createTime = createTime;
        this.sendStatus = sendStatus;
        this.passportId = passportId;
    }

    /**
     * Full constructor with the group-member fields. A null isFromGroupChatDetail passed here is
     * stored as is and only defaulted in the getter.
     */
    public MsgDetail(Long id, String uuid, Long detailId, Long sessionId, Long consultId, String recipientId, String nickName, String headImg, Integer userType, Boolean myselfFlag, String contentJson, String content, String contentType, Boolean readFlag, String device, String displayDate, Long createTime, String sendStatus, String passportId, String joinerName, String joinerAvatarUrl, Boolean isFromGroupChatDetail, String type) {
        this.id = id;
        this.uuid = uuid;
        this.detailId = detailId;
        this.sessionId = sessionId;
        this.consultId = consultId;
        this.recipientId = recipientId;
        this.nickName = nickName;
        this.headImg = headImg;
        this.userType = userType;
        this.myselfFlag = myselfFlag;
        this.contentJson = contentJson;
        this.content = content;
        this.contentType = contentType;
        this.readFlag = readFlag;
        this.device = device;
        this.displayDate = displayDate;
        this.createTime = createTime;
        this.sendStatus = sendStatus;
        this.passportId = passportId;
        this.joinerName = joinerName;
        this.joinerAvatarUrl = joinerAvatarUrl;
        this.isFromGroupChatDetail = isFromGroupChatDetail;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJoinerName() {
        return joinerName;
    }

    public void setJoinerName(String joinerName) {
        this.joinerName = joinerName;
    }

    public String getJoinerAvatarUrl() {
        return joinerAvatarUrl;
    }

    public void setJoinerAvatarUrl(String joinerAvatarUrl) {
        this.joinerAvatarUrl = joinerAvatarUrl;
    }

    public Boolean getFromGroupChatDetail() {
        // Null is reported as false, so callers can unbox the result without a null check.
        return isFromGroupChatDetail == null ? false : isFromGroupChatDetail;
    }

    public void setFromGroupChatDetail(Boolean fromGroupChatDetail) {
        isFromGroupChatDetail = fromGroupChatDetail;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Long getDetailId() {
        // A null field comes back as 0L, so a caller cannot tell an unset id from a real id of 0.
        // The same holds for sessionId and consultId below.
        return detailId == null?0:detailId;
    }

    public void setDetailId(Long detailId) {
        this.detailId = detailId;
    }

    public Long getSessionId() {
        return sessionId == null?0:sessionId;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public Long getConsultId() {
        return consultId == null?0:consultId;
    }

    public void setConsultId(Long consultId) {
        this.consultId = consultId;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public Integer getUserType() {
        // Null is reported as 0.
        return userType == null?0:userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Boolean getMyselfFlag() {
        // Null is reported as false, as it is for readFlag.
        return myselfFlag == null?false:myselfFlag;
    }

    public void setMyselfFlag(Boolean myselfFlag) {
        this.myselfFlag = myselfFlag;
    }

    public String getContentJson() {
        return contentJson;
    }

    public void setContentJson(String contentJson) {
        this.contentJson = contentJson;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Boolean getReadFlag() {
        return readFlag == null?false:readFlag;
    }

    public void setReadFlag(Boolean readFlag) {
        this.readFlag = readFlag;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public Long getCreateTime() {
        // Null is reported as 0L, so an unset time reads as the epoch.
        return createTime == null?0:createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getSendStatus() {
        // Null is reported as the string "1". Because valueOf copies through this getter, a copy
        // made from a record with no status gets "1".
        return sendStatus == null?"1":sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public BN_LocationJson getLocationJson() {
        return locationJson;
    }

    public void setLocationJson(BN_LocationJson locationJson) {
        this.locationJson = locationJson;
    }

    public BN_ImageJson getImageJson() {
        return imageJson;
    }

    public void setImageJson(BN_ImageJson imageJson) {
        this.imageJson = imageJson;
    }

    public BN_TextJson getTextJson() {
        return textJson;
    }

    public void setTextJson(BN_TextJson textJson) {
        this.textJson = textJson;
    }

    public BN_SystemJson getSystemJson() {
        return systemJson;
    }

    public void setSystemJson(BN_SystemJson systemJson) {
        this.systemJson = systemJson;
    }

    public BN_AudioJson getSpeJson() {
        return speJson;
    }

    public void setSpeJson(BN_AudioJson speJson) {
        this.speJson = speJson;
    }

    public BN_DrugNewJson getDrugNewJson() {
        return drugNewJson;
    }

    public void setDrugNewJson(BN_DrugNewJson drugNewJson) {
        this.drugNewJson = drugNewJson;
    }

    public int getUploadprogress() {
        return uploadprogress;
    }

    public void setUploadprogress(int uploadprogress) {
        this.uploadprogress = uploadprogress;
    }

    /**
     * Combines only the two fields that equals compares, which keeps equal records in the same
     * hash bucket. Example: detailId=5 and consultId=7 give 31*(31*1+5)+7 = 1123; a null field
     * adds 0.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((detailId == null) ? 0 : detailId.hashCode());
        result = prime * result + ((consultId == null) ? 0 : consultId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (null == obj)
            return false;
        // Classes are matched by name, so a subclass instance never equals a plain MsgDetail even
        // when both ids match.
        if (!this.getClass().getName().equals(obj.getClass().getName()))
            return false;
        MsgDetail p = (MsgDetail) obj;
        // Two nulls count as equal, while null and a non-null value do not. The same rule applies
        // to consultId.
        if (detailId == null) {
            if (p.detailId != null)
                return false;
        }
        else if (!detailId.equals(p.detailId))
            return false;
        if (consultId == null) {
            if (p.consultId != null)
                return false;
        } else if (!consultId.equals(p.consultId))
            return false;
        return true;
    }
    @Override
    public String toString() {
        // Lists only the ids, content type and raw JSON. Sender, status and parsed beans are left
        // out.
        return "Messages [consultId=" + consultId + ", sessionId=" + sessionId + ", detailId=" + detailId + ", contentType=" + contentType + ", contentJson=" + contentJson + "]";
    }
    
    	/**
    	 * Copies each persisted field from the given record through its getter, so nulls arrive
    	 * here already defaulted. Example: a source with a null detailId leaves this record
    	 * holding 0L, which then no longer equals a record whose detailId is null. Passing null
    	 * throws NullPointerException at the first getter call.
    	 */
    	public void valueOf(MsgDetail msgDetail) {
        id = msgDetail.getId();
        uuid = msgDetail.getUuid();
        detailId = msgDetail.getDetailId();
        sessionId = msgDetail.getSessionId();
        consultId = msgDetail.getConsultId();
        recipientId = msgDetail.getRecipientId();
        nickName = msgDetail.getNickName();
        headImg = msgDetail.getHeadImg();
        userType = msgDetail.getUserType();
        myselfFlag = msgDetail.getMyselfFlag();
        contentJson = msgDetail.getContentJson();
        content = msgDetail.getContent();
        contentType = msgDetail.getContentType();
        readFlag = msgDetail.getReadFlag();
        device = msgDetail.getDevice();
        displayDate = msgDetail.getDisplayDate();
        createTime = msgDetail.getCreateTime();
        sendStatus = msgDetail.getSendStatus();
        passportId = msgDetail.getPassportId();
        joinerName = msgDetail.getJoinerName();
        joinerAvatarUrl = msgDetail.getJoinerAvatarUrl();
        // The getter never returns null, so after a copy this field always holds true or false.
        isFromGroupChatDetail = msgDetail.getFromGroupChatDetail();
        type = msgDetail.getType();
	}
}
