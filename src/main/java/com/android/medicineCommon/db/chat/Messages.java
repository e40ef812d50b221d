/*
 * Holds one chat message: its keys, its send, read and receive status codes (kept as strings), and
 * its content type code with the raw content JSON. It also has typed payload objects that no
 * constructor sets; MessagesDaoInfc.setMessageJsonObject fills them from contentJson according to
 * contentType. equals and hashCode use only detailId and consultId, so two instances with
 * different id values but the same pair are equal. Progress, formatted time and avatar fields sit
 * beside these and change only through their setters.
 */
package com.android.medicineCommon.db.chat;

import com.android.medicineCommon.bean.chat.BN_AudioJson;
import com.android.medicineCommon.bean.chat.BN_CouponJson;
import com.android.medicineCommon.bean.chat.BN_DrugJson;
import com.android.medicineCommon.bean.chat.BN_DrugNewJson;
import com.android.medicineCommon.bean.chat.BN_ImageJson;
import com.android.medicineCommon.bean.chat.BN_InviteRatingJson;
import com.android.medicineCommon.bean.chat.BN_LocationJson;
import com.android.medicineCommon.bean.chat.BN_MarketJson;
import com.android.medicineCommon.bean.chat.BN_PMTJson;
import com.android.medicineCommon.bean.chat.BN_SystemJson;
import com.android.medicineCommon.bean.chat.BN_TextJson;

/**
 * 即时对话消息表实体
 */
public class Messages {

	/**
	 * Row key, matching the Long key type of the AbstractDao that MessagesDaoInfc uses; equals and
	 * hashCode ignore it.
	 */
	private Long id;
	/** 身份 ID */
	private String passportId;
	/** 买家 ID */
	private Long consultId;
	/** 发送状态 0发送失败 1发送成功 2正在发送中 */
	private String sendStatus = "1";
	/** 阅读状态 0未读 1已读 */
	private String readStatus = "1";
	/** 唯一ID */
	private String detailId;
	/** 消息类型 TXT:文字;IMG:图片;SPE:语音;POS:位置;ACT:活动链接;SYS:系统消息;PMT:促销信息;PRO:商品信息，MPRO:新商品，COU:优惠券 */
	private String contentType;
	/** 接收者状态 0不在线 1在线 */
	private String receiveStatus;
	/** 消息基本信息 内容，不变化 */
	private String contentJson;
	/** 创建时间 */
	private String createTime;
	/** 聊天消息的类型 0 用户发送 1系统消息 2对方发送 */
	private String type;

	/** 系统消息记录 */
	private Long sessionId;
	
	private String avatarIcon;
	
	/**
	 * The eleven payload fields below start as null and none of the constructors sets them.
	 * setMessageJsonObject sets at most one of them for each contentType code, and only while that
	 * field is still null.
	 */
	private BN_LocationJson locationJson;
	private BN_MarketJson marketJson;
	private BN_ImageJson imageJson;
	private BN_TextJson textJson;
	private BN_InviteRatingJson inviteRatingJson;
	private BN_SystemJson systemJson;
	private BN_PMTJson pmtJson;
	private BN_DrugJson drugJson;
	private BN_DrugNewJson drugNewJson;
	/**
	 * Parsed payload for contentType "SPE", typed as BN_AudioJson.
	 */
	private BN_AudioJson speJson;
	private BN_CouponJson couponJson;
	/**
	 * Every new instance starts at -100 rather than 0, and none of the constructors changes it, so
	 * only setUploadprogress moves it.
	 */
	private int uploadprogress = -100 ;
	/** 0未下载， 1下载中  2 已下载 */
	private int photoProgress ;
	/**
	 * Not filled by any constructor or by the DAO code shown; it stays null until setFormatTime is
	 * called.
	 */
	private String formatTime ;
	
	private String mimeAvatarIcon;

	public String getAvatarIcon() {
		return avatarIcon;
	}

	public void setAvatarIcon(String avatarIcon) {
		this.avatarIcon = avatarIcon;
	}

	public Long getSessionId() {
		return sessionId;
	}

	public void setSessionId(Long sessionId) {
		this.sessionId = sessionId;
	}

	public int getUploadprogress() {
		return uploadprogress;
	}

	public void setUploadprogress(int uploadprogress) {
		this.uploadprogress = uploadprogress;
	}

	public String getFormatTime() {
		return formatTime;
	}

	public void setFormatTime(String formatTime) {
		this.formatTime = formatTime;
	}

	/**
	 * Leaves sendStatus and readStatus at their field defaults of "1", and every other field at
	 * null or its numeric default.
	 */
	public Messages() {
	}

	/**
	 * Sets only the row key and detailId. With consultId left null, equality with another instance
	 * then depends on detailId alone, plus the other side also having a null consultId.
	 */
	public Messages(Long id, String detailId) {
		this.id = id;
		this.detailId = detailId;
	}

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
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

	public String getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}

	public String getReadStatus() {
		return readStatus;
	}

	public void setReadStatus(String readStatus) {
		this.readStatus = readStatus;
	}

	public String getDetailId() {
		return detailId;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getReceiveStatus() {
		return receiveStatus;
	}

	public void setReceiveStatus(String receiveStatus) {
		this.receiveStatus = receiveStatus;
	}

	public String getContentJson() {
		return contentJson;
	}

	public void setContentJson(String contentJson) {
		this.contentJson = contentJson;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Overwrites the "1" defaults of sendStatus and readStatus with whatever is passed, including
	 * null. Payload objects, avatars, formatTime and both progress fields keep their initial
	 * values.
	 */
	public Messages(Long id, String passportId, Long consultId,
			String sendStatus, String readStatus, String detailId,
			String contentType, String receiveStatus, String contentJson,
			String createTime, String type, Long sessionId) {
		super();
		this.id = id;
		this.passportId = passportId;
		this.consultId = consultId;
		this.sendStatus = sendStatus;
		this.readStatus = readStatus;
		this.detailId = detailId;
		this.contentType = contentType;
		this.receiveStatus = receiveStatus;
		this.contentJson = contentJson;
		this.createTime = createTime;
		this.type = type;
		this.sessionId = sessionId;
	}

	public String getMimeAvatarIcon() {
		return mimeAvatarIcon;
	}

	public void setMimeAvatarIcon(String mimeAvatarIcon) {
		this.mimeAvatarIcon = mimeAvatarIcon;
	}

	public BN_LocationJson getLocationJson() {
		return locationJson;
	}

	public void setLocationJson(BN_LocationJson locationJson) {
		this.locationJson = locationJson;
	}

	public BN_MarketJson getMarketJson() {
		return marketJson;
	}

	public void setMarketJson(BN_MarketJson marketJson) {
		this.marketJson = marketJson;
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

	public BN_InviteRatingJson getInviteRatingJson() {
		return inviteRatingJson;
	}

	public void setInviteRatingJson(BN_InviteRatingJson inviteRatingJson) {
		this.inviteRatingJson = inviteRatingJson;
	}

	public int getPhotoProgress() {
		return photoProgress;
	}

	public void setPhotoProgress(int photoProgress) {
		this.photoProgress = photoProgress;
	}

	public BN_SystemJson getSystemJson() {
		return systemJson;
	}

	public void setSystemJson(BN_SystemJson systemJson) {
		this.systemJson = systemJson;
	}

	public BN_DrugJson getDrugJson() {
		return drugJson;
	}

	public void setDrugJson(BN_DrugJson drugJson) {
		this.drugJson = drugJson;
	}

	public BN_PMTJson getPmtJson() {
		return pmtJson;
	}

	public void setPmtJson(BN_PMTJson pmtJson) {
		this.pmtJson = pmtJson;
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

	/**
	 * Mixes the same two fields that equals compares, so equal messages always hash alike. Null
	 * contributes 0. For example, with both fields null the result is 31 * (31 * 1 + 0) + 0 = 961.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((detailId == null) ? 0 : detailId.hashCode());
		result = prime * result + ((consultId == null) ? 0 : consultId.hashCode());
		return result;
	}

	/**
	 * Compares class names as strings rather than Class objects, then compares detailId and
	 * consultId. A null field matches only a null field on the other side. Status, content and id
	 * play no part, so a re-fetched row equals its in-memory copy.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (!getClass().getName().equals(obj.getClass().getName())) {
			return false;
		} else {
			Messages message = (Messages) obj;
			if (detailId == null) {
				if (message.detailId != null) {
					return false;
				}
			} else if (!detailId.equals(message.detailId)) {
				return false;
			}
			if (consultId == null) {
				if (message.consultId != null) {
					return false;
				}
			} else if (!consultId.equals(message.consultId)) {
				return false;
			}
		}
		return true;
	}

	public BN_CouponJson getCouponJson() {
		return couponJson;
	}

	public void setCouponJson(BN_CouponJson couponJson) {
		this.couponJson = couponJson;
	}

	/**
	 * Prints only the identity and content fields. Status, progress and parsed payloads are left
	 * out.
	 */
	@Override
	public String toString() {
		return "Messages [consultId=" + consultId
				+ ", sessionId=" + sessionId + ", detailId=" + detailId
				+ ", contentType=" + contentType + ", contentJson="
				+ contentJson + "]";
	}
}
