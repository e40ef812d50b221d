/*
 * Plain holder for one chat message record: ids, jids, body text, send time, direction, read and
 * send status, invite-rating fields, marketing push fields, and the passport and consult IDs. It
 * can be built empty, with only an id, or with every field at once, and is otherwise filled
 * through setters. It declares no equals or hashCode, so two instances are equal only when they
 * are the same object.
 */
package com.android.medicineCommon.bean.chat;

public class BN_Messages {
	
	/**
	 * Boxed Long, so it can be null; both the no-argument and the full constructor allow that.
	 */
	private Long id;
	/** 本地jid */
	private String localJid;
	/** 对方jid */
	private String friendJid;
	/** message body */
	private String message_body;
	/** 时间 */
	private String send_time;
	/** 发送或者接受 */
	private String direction;
	/** 已读或未读 */
	private String read_status;
	/** 消息ID */
	private String message_id;
	/** 消息种类 */
	private String message_type;
	/** 咨询评价 */
	private String invite_rating_value;
	/** 评价发起或者放弃 */
	private String invite_rating_action;
	/** 评价内容 */
	private String invite_rating_content;
	/** 推送的标题 */
	private String marketing_activity_title;
	/** 推送的图片地址 */
	private String marketing_activity_icon;
	/** 推送的内容 */
	private String marketing_activity_content;
	/** 推送marketingActivity id */
	private String marketing_id;
	/** 发送状态 */
	private String send_status;
	/** 用于存本地用户登录的id */
	private String passportId;
	
	private String consultId;
	/**
	 * Leaves every field null.
	 */
	public BN_Messages() {
		super();
	}
	/**
	 * Sets only id; every other field stays null.
	 */
	public BN_Messages(Long id) {
		super();
		this.id = id;
	}
	/**
	 * Arguments go one to one into the fields in declaration order, with consultId last. Every
	 * argument but id is a String, so swapping two of them still compiles and quietly stores
	 * values in the wrong fields. Match the order field by field when calling this or adding a
	 * field. Nulls are stored as given, and no argument is checked.
	 */
	public BN_Messages(Long id, String localJid, String friendJid,
			String message_body, String send_time, String direction,
			String read_status, String message_id, String message_type,
			String invite_rating_value, String invite_rating_action,
			String invite_rating_content, String marketing_activity_title,
			String marketing_activity_icon,
			String marketing_activity_content, String marketing_id,
			String send_status, String passportId,String consultId) {
		super();
		this.id = id;
		this.localJid = localJid;
		this.friendJid = friendJid;
		this.message_body = message_body;
		this.send_time = send_time;
		this.direction = direction;
		this.read_status = read_status;
		this.message_id = message_id;
		this.message_type = message_type;
		this.invite_rating_value = invite_rating_value;
		this.invite_rating_action = invite_rating_action;
		this.invite_rating_content = invite_rating_content;
		this.marketing_activity_title = marketing_activity_title;
		this.marketing_activity_icon = marketing_activity_icon;
		this.marketing_activity_content = marketing_activity_content;
		this.marketing_id = marketing_id;
		this.send_status = send_status;
		this.passportId = passportId;
		this.consultId = consultId;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getLocalJid() {
		return localJid;
	}
	public void setLocalJid(String localJid) {
		this.localJid = localJid;
	}
	public String getFriendJid() {
		return friendJid;
	}
	public void setFriendJid(String friendJid) {
		this.friendJid = friendJid;
	}
	/**
	 * Accessor names keep the underscores of the fields, as getMessage_body does for message_body,
	 * so callers must use those exact names.
	 */
	public String getMessage_body() {
		return message_body;
	}
	public void setMessage_body(String message_body) {
		this.message_body = message_body;
	}
	/**
	 * send_time is a String, so sorting or comparing times needs parsing. Plain string order
	 * matches time order only when every value has the same fixed-width format.
	 */
	public String getSend_time() {
		return send_time;
	}
	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}
	public String getDirection() {
		return direction;
	}
	public void setDirection(String direction) {
		this.direction = direction;
	}
	/**
	 * read_status and direction are free Strings, and no set of allowed values is enforced here.
	 */
	public String getRead_status() {
		return read_status;
	}
	public void setRead_status(String read_status) {
		this.read_status = read_status;
	}
	public String getMessage_id() {
		return message_id;
	}
	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}
	public String getMessage_type() {
		return message_type;
	}
	public void setMessage_type(String message_type) {
		this.message_type = message_type;
	}
	public String getInvite_rating_value() {
		return invite_rating_value;
	}
	public void setInvite_rating_value(String invite_rating_value) {
		this.invite_rating_value = invite_rating_value;
	}
	public String getInvite_rating_action() {
		return invite_rating_action;
	}
	public void setInvite_rating_action(String invite_rating_action) {
		this.invite_rating_action = invite_rating_action;
	}
	public String getInvite_rating_content() {
		return invite_rating_content;
	}
	public void setInvite_rating_content(String invite_rating_content) {
		this.invite_rating_content = invite_rating_content;
	}
	public String getMarketing_activity_title() {
		return marketing_activity_title;
	}
	public void setMarketing_activity_title(String marketing_activity_title) {
		this.marketing_activity_title = marketing_activity_title;
	}
	public String getMarketing_activity_icon() {
		return marketing_activity_icon;
	}
	public void setMarketing_activity_icon(String marketing_activity_icon) {
		this.marketing_activity_icon = marketing_activity_icon;
	}
	public String getMarketing_activity_content() {
		return marketing_activity_content;
	}
	public void setMarketing_activity_content(
			String marketing_activity_content) {
		this.marketing_activity_content = marketing_activity_content;
	}
	public String getMarketing_id() {
		return marketing_id;
	}
	public void setMarketing_id(String marketing_id) {
		this.marketing_id = marketing_id;
	}
	public String getSend_status() {
		return send_status;
	}
	public void setSend_status(String send_status) {
		this.send_status = send_status;
	}
	public String getPassportId() {
		return passportId;
	}
	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}
	public String getConsultId() {
		return consultId;
	}
	public void setConsultId(String consultId) {
		this.consultId = consultId;
	}
	

}
