/*
 * Holds one batch of messages as a list of BN_QZMsgInfo together with an update timestamp string.
 * Both values are stored and returned by reference, with no copying or null checks.
 */
package com.android.medicineCommon.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_QZMsgBody extends MedicineBaseModelBody{
	 private List<BN_QZMsgInfo> msglist;//消息列表
	 private String lastTimestamp;//数据更新时间戳
	 
	public List<BN_QZMsgInfo> getMsglist() {
		return msglist;
	}
	public void setMsglist(List<BN_QZMsgInfo> msglist) {
		this.msglist = msglist;
	}
	public String getLastTimestamp() {
		return lastTimestamp;
	}
	public void setLastTimestamp(String lastTimestamp) {
		this.lastTimestamp = lastTimestamp;
	}
	 
}
