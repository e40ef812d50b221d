/*
 * Token parameters plus the open flag that turns chat message notifications on or off.
 */
package com.android.medicine.bean.quanzi.easychat;

import com.android.medicine.bean.quanzi.HM_Token;

/**
 * 
 * 类描述：Easy聊天消息开关设置
 */
public  class HM_Notifition_Switch extends HM_Token {
	
	public boolean open;

	public HM_Notifition_Switch(boolean open, String token) {
		super(token);
		this.open= open;
	}
}
