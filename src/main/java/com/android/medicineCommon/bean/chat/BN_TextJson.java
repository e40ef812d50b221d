package com.android.medicineCommon.bean.chat;

/**
 * Content of a text message (TXT).
 */
public class BN_TextJson extends BN_JsonBase {

	/**
	 * Null when the message JSON has no content.
	 */
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
