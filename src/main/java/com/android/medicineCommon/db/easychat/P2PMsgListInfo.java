/*
 * Holds one row of the P2P session list for a passport: the session id, the other party's id and
 * profile, the last reply and its time, and the read, show and sent flags.
 */
package com.android.medicineCommon.db.easychat;

public class P2PMsgListInfo {

	private Long id;
	//会话ID
	private Long sessionId;
	//会话对方ID
	private String recipientId;
	//用户昵称
	private String nickName;
	//用户头像
	private String headImg;
	//用户组别
	private String groupName;
	//用户绑定手机号
	private String mobile;
	//用户类型，默认1
	private Integer userType;
	//最后回复内容
	private String respond;
	//最后回复时间
	private Long respondDate;
	//消息是否读取 true已读
	private Boolean readFlag;
	//是否显示即时消息
	private Boolean showFlag;
	//是否来源于服务器
	private String isSent;
	//所属用户ID
	private String passportId;

	/**
	 * The no-argument and id-only constructors leave every other field null, so the getters below
	 * supply defaults when those fields are read.
	 */
	public P2PMsgListInfo() {
	}

	public P2PMsgListInfo(Long id) {
		this.id = id;
	}

	/**
	 * Sets every field from its argument. Nulls are stored as given and are only replaced by
	 * defaults when read through the getters.
	 */
	public P2PMsgListInfo(Long id, Long sessionId, String recipientId, String nickName,
                          String headImg, String groupName, String mobile,
                          Integer userType, String respond, Long respondDate, Boolean readFlag,
                          Boolean showFlag, String isSent, String passportId) {
		super();
		this.id = id;
		this.sessionId = sessionId;
		this.recipientId = recipientId;
		this.nickName = nickName;
		this.headImg = headImg;
		this.groupName = groupName;
		this.mobile = mobile;
		this.userType = userType;
		this.respond = respond;
		this.respondDate = respondDate;
		this.readFlag = readFlag;
		this.showFlag = showFlag;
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
		// A missing session id reads as 0. This keeps the equals comparisons in P2PMsgListMgr from
		// being called on null.
		return sessionId==null?0:sessionId;
	}
	public void setSessionId(Long sessionId) {
		this.sessionId = sessionId;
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
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public Integer getUserType() {
		// A missing user type reads as 1.
		return userType==null?1:userType;
	}
	public void setUserType(Integer userType) {
		this.userType = userType;
	}
	public String getRespond() {
		return respond;
	}
	public void setRespond(String respond) {
		this.respond = respond;
	}
	public Long getRespondDate() {
		// A missing reply time reads as the current clock time, so two calls on the same object
		// can return different values.
		return respondDate==null? System.currentTimeMillis():respondDate;
	}
	public void setRespondDate(Long respondDate) {
		this.respondDate = respondDate;
	}
	public Boolean getReadFlag() {
		// A missing read flag reads as false, so such a session counts as unread.
		return readFlag==null?false:readFlag;
	}
	public void setReadFlag(Boolean readFlag) {
		this.readFlag = readFlag;
	}
	public Boolean getShowFlag() {
		// A missing show flag reads as false.
		return showFlag==null?false:showFlag;
	}
	public void setShowFlag(Boolean showFlag) {
		this.showFlag = showFlag;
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
