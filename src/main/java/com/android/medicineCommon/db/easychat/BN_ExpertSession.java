/*
 * Serializable record for one chat session: channel key, session id, formatted time, latest
 * message, unread flag, user id, avatar and channel name. Equality and hashing use only sessionId,
 * so two instances with the same sessionId count as one in sets and maps even if their other
 * fields differ.
 */
package com.android.medicineCommon.db.easychat;

import java.io.Serializable;

//对话
public class BN_ExpertSession implements Serializable{
	private int channel; // 频道key
	private long sessionId; // 会话Id
	private String sessionFormatShowTime; // 格式化显示时间
	private String sessionLatestContent; // 会话最新消息
	private boolean unread; // 未读标记
	private String groupUserId;// 当前用户userId
	private String channelAvatarUrl;//头像地址
	private String channelName;//channelName
	public int getChannel() {
		return channel;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}
	public long getSessionId() {
		return sessionId;
	}
	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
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
	public boolean isUnread() {
		return unread;
	}
	public void setUnread(boolean unread) {
		this.unread = unread;
	}
	public String getGroupUserId() {
		return groupUserId;
	}
	public void setGroupUserId(String groupUserId) {
		this.groupUserId = groupUserId;
	}
	public String getChannelAvatarUrl() {
		return channelAvatarUrl;
	}
	public void setChannelAvatarUrl(String channelAvatarUrl) {
		this.channelAvatarUrl = channelAvatarUrl;
	}
	public String getChannelName() {
		return channelName;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	
	// 会话以sessionId判等
	@Override
	public boolean equals(Object o) {
		// A null argument falls through to false. Any object that is not a BN_ExpertSession is
		// also unequal.
		if (o != null) {
			if (this == o) {
				return true;
			} else if (o instanceof BN_ExpertSession) {
				BN_ExpertSession u = (BN_ExpertSession) o;
				// Only the ids are compared. For example, two sessions with sessionId 42 but
				// different latest content are equal.
				if (u.sessionId == this.sessionId) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes the same single field that equals compares. This keeps the equals/hashCode
		// contract: equal sessions get equal hashes.
		return Long.valueOf(sessionId).hashCode();
	}
}
