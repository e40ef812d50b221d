/*
 * Carries one message as plain fields with getters and setters. The fields cover the message
 * itself, its sender, the post or comment it points to, and its read state. Several fields are int
 * codes whose meanings are listed beside them. Because they are primitives, a value the payload
 * leaves out stays 0 rather than null, and a missing read flag stays false.
 */
package com.android.medicineCommon.bean.quanzi;

public class BN_QZMsgInfo {
	//消息
	private String id;//消息id
	/**
	 * The int default 0 is not among the listed codes, so a 0 here means the class was never set.
	 */
	private int msgClass;//消息分类 1-评论  2-赞 3-提到我 4-通知
	private int msgType;//1-YS2U 2-YS2P 3- P2U 4-P2P 5-系统消息
	private String msgTitle;//系统消息标题
	private String msgContent;//消息内容 对系统消息为："请点击查看详情"
	//消息发送者信息
	private String mbrId;//药师id，用户id
	/**
	 * As an int this cannot be empty, so for system messages the absence of a sender type shows up
	 * as 0.
	 */
	private int mbrType;//用户类型（1-非驻点药师，2-用户账号，3-企业账号，4-驻点药店），系统消息时为空
	//原贴/评论
	private String sourceId;//原贴id或评论id
	private String replyId;//回复和赞消息的目标贴id
	private String sourceTitle;//原贴标题
	private String sourceOwner;//原贴作者
	private String sourceContent;//原贴或者评论摘要，评论分类为非零并且评论目标所在帖子删除时，该值为 “该帖已删除”，否则为”该条评论已删除“	
	/**
	 * 0 is again outside the listed sources (1 to 3) and marks an unset value.
	 */
	private int sourceType;//原贴/评论对应帖子来源分类，1-用药 2-硬件 3-挂号
	private int sourceOwnerType;//评论/点赞帖子所有者类型 评论分类为系统消息是用来区分点击查看原贴跳到晒单详情还是问药详情、若信息点赞帖子所有者为驻点药店111：店面，110：网上，
	//其他 	
	private boolean flagRead;//是否已读 True 已读 false未读
	/**
	 * Kept as the raw string; no date parsing happens in this class.
	 */
	private String createDate;//消息创建日期
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getMsgClass() {
		return msgClass;
	}
	public void setMsgClass(int msgClass) {
		this.msgClass = msgClass;
	}
	public int getMsgType() {
		return msgType;
	}
	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}
	public String getMsgTitle() {
		return msgTitle;
	}
	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}
	public String getMsgContent() {
		return msgContent;
	}
	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}
	public String getMbrId() {
		return mbrId;
	}
	public void setMbrId(String mbrId) {
		this.mbrId = mbrId;
	}
	public int getMbrType() {
		return mbrType;
	}
	public void setMbrType(int mbrType) {
		this.mbrType = mbrType;
	}
	public String getSourceId() {
		return sourceId;
	}
	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}
	public String getReplyId() {
		return replyId;
	}
	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}
	public String getSourceTitle() {
		return sourceTitle;
	}
	public void setSourceTitle(String sourceTitle) {
		this.sourceTitle = sourceTitle;
	}
	public String getSourceOwner() {
		return sourceOwner;
	}
	public void setSourceOwner(String sourceOwner) {
		this.sourceOwner = sourceOwner;
	}
	public String getSourceContent() {
		return sourceContent;
	}
	public void setSourceContent(String sourceContent) {
		this.sourceContent = sourceContent;
	}
	public int getSourceType() {
		return sourceType;
	}
	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}
	/**
	 * The boolean getter uses the "is" prefix, so bean-style mappers see the property under the
	 * name flagRead.
	 */
	public boolean isFlagRead() {
		return flagRead;
	}
	public void setFlagRead(boolean flagRead) {
		this.flagRead = flagRead;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public int getSourceOwnerType() {
		return sourceOwnerType;
	}
	public void setSourceOwnerType(int sourceOwnerType) {
		this.sourceOwnerType = sourceOwnerType;
	}		
}
