package com.android.medicine.bean.messagebox;

import com.android.devModel.HttpParamsModel;

/**
 * 新消息列表
 */
public class HM_MessageNew extends HttpParamsModel {
	/**
	 * token 类型 String 描述 用户标识
	 * view 类型 Int
	 * lastTimestamp 类型 String 描述 时间戳到毫秒
	 */
	public String token;
	/**
	 * Kept as a string, not a number, so the timestamp text passes through unchanged.
	 */
	public String lastTimestamp;
	/**
	 * Left at 0 when a constructor that does not take it is used.
	 */
	public int view;
	
	/*投诉的消息id*/
	public String messageId;
	
	/**
	 * Each constructor fills only its own fields; the rest stay null or 0.
	 */
	public HM_MessageNew(String token, String lastTimestamp) {
		super();
		this.token = token;
		this.lastTimestamp = lastTimestamp;
	}
	
	public HM_MessageNew(String token, int view) {
		super();
		this.token = token;
		this.view = view;
	}
	
	/**
	 * Sets only the message id, leaving token null.
	 */
	public HM_MessageNew(String messageId) {
		super();
		this.messageId = messageId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
