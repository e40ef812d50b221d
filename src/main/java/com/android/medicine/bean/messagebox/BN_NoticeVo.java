/*
 * A message-box entry as a list shows it: type, display text, logo, preformatted time and unread
 * state, of which only the unread fields can be changed.
 */
package com.android.medicine.bean.messagebox;

/**
 * One entry of the message box; type 2 orders, 104 circle, 106 system.
 */
public class BN_NoticeVo {

	private int type;
	private String title;
	private String logo;
	private String content;
	private String formatShowTime;
	private int msgClass;
	private int unReadCount;
	private boolean unread;

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}

	public String getContent() {
		return content;
	}

	public String getFormatShowTime() {
		return formatShowTime;
	}

	public int getMsgClass() {
		return msgClass;
	}

	public int getUnReadCount() {
		return unReadCount;
	}

	/**
	 * Setting the count leaves the unread flag as it was, so callers must update both.
	 */
	public void setUnReadCount(int unReadCount) {
		this.unReadCount = unReadCount;
	}

	public void setUnread(boolean unread) {
		this.unread = unread;
	}
}
