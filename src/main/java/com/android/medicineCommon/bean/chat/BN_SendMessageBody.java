package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * Answer to a sent message: the server's id and time of the message.
 */
public class BN_SendMessageBody extends MedicineBaseModelBody {

	/**
	 * Boxed, so null when the answer lacks it; unboxing it then throws.
	 */
	private Long detailId;
	private String createTime;

	public Long getDetailId() {
		return detailId;
	}

	public String getCreateTime() {
		return createTime;
	}
}
