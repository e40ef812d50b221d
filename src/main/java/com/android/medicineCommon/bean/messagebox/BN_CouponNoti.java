/*
 * Wraps a coupon-arrival notification: the base model's event type, passed through the second
 * constructor, plus a body that holds the messages and their timestamp.
 */
package com.android.medicineCommon.bean.messagebox;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 消息盒子--- 优惠券到账
 */

public class BN_CouponNoti extends MedicineBaseModel {
	
	public BN_CouponNoti() {
		super();
	}
	public BN_CouponNoti(String eventType) {
		super(eventType);
	}
	
	private BN_CouponNotiBody body;

	public BN_CouponNotiBody getBody() {
		return body;
	}

	public void setBody(BN_CouponNotiBody body) {
		this.body = body;
	}
}
