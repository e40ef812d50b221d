/*
 * Serializable entity for one row of the group chat list. It holds the latest time and message, an
 * unread flag, customer avatar and index, an isSent marker, the owning passportId and groupUserId,
 * and the latest session id and time. BN_GroupChatListDao maps the eleven fields to table columns
 * and rebuilds objects through the eleven-argument constructor. The sessions list is not one of
 * those columns, so it is kept only in memory. Fields are boxed types, so null stands for a column
 * with no value.
 */
package com.android.medicineCommon.db.easychat;

import java.io.Serializable;
import java.util.List;

public class BN_GroupChatList implements Serializable{
	private Long id;//主键
	private String sessionFormatShowTime;//会话最新历史消息时间
	private String sessionLatestContent;//会话历史消息内容
	private Boolean unread;//是否未读
	private String customerAvatarUrl;//客服头像
	private String customerIndex;//客服呢称前缀
	/**
	 * A string flag, not a boolean. BN_GroupChatListDaoInfc.saveSession writes "1" here and
	 * deletes rows carrying "1" on a full refresh.
	 */
	private String isSent;//当前列表是否为最新
	private String passportId;//当前用户passportId
	private String groupUserId;// 当前用户userId
	private Long latestSessionId; //最新会话Id
	private Long sessionTime; //会话时间
	
	
	public Long getSessionTime() {
		return sessionTime;
	}
	public void setSessionTime(Long sessionTime) {
		this.sessionTime = sessionTime;
	}
	public Long getLatestSessionId() {
		return latestSessionId;
	}
	public void setLatestSessionId(Long latestSessionId) {
		this.latestSessionId = latestSessionId;
	}
	public String getGroupUserId() {
		return groupUserId;
	}
	public void setGroupUserId(String groupUserId) {
		this.groupUserId = groupUserId;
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
	/**
	 * Set only through setSessions. No constructor fills it and no column stores it, so objects
	 * read from the database have it null.
	 */
	private List<BN_ExpertSession> sessions;//会话列表

	/**
	 * Parameter order matches the column indexes 0 to 10 that BN_GroupChatListDao.readEntity
	 * passes. Reordering these parameters would silently put values into the wrong fields.
	 */
	public BN_GroupChatList(Long id, String sessionFormatShowTime, String sessionLatestContent, Boolean unread, String customerAvatarUrl, String customerIndex ,String isSent, String passportId, String groupUserId,Long latestSessionId ,Long sessionTime
) {
		this.id = id;
		this.sessionFormatShowTime = sessionFormatShowTime;
		this.sessionLatestContent = sessionLatestContent;
		this.unread = unread;
		this.customerAvatarUrl = customerAvatarUrl;
		this.customerIndex = customerIndex;
		this.isSent = isSent;
		this.passportId = passportId;
		this.groupUserId = groupUserId;
		this.latestSessionId = latestSessionId;
		this.sessionTime = sessionTime;
	}
	public List<BN_ExpertSession> getSessions() {
		return sessions;
	}
	public void setSessions(List<BN_ExpertSession> sessions) {
		this.sessions = sessions;
	}
	/**
	 * Empty constructor that leaves every field null. Callers fill the object through setters, as
	 * saveSession does with passportId and isSent.
	 */
	public BN_GroupChatList() {
	}
	/**
	 * Sets only the primary key. All other fields stay null.
	 */
	public BN_GroupChatList(Long id) {
		this.id = id;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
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
	public Boolean getUnread() {
		return unread;
	}
	public void setUnread(Boolean unread) {
		this.unread = unread;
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


}
