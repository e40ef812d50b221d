/*
 * Read-only holder of a coupon message's content: each field has a getter and none a setter, so
 * code here never changes an instance once it is built.
 */
package com.android.medicineCommon.bean.chat;

/**
 * Content of a coupon message (COU); scope is a Coupon value.
 */
public class BN_CouponJson extends BN_JsonBase {

	private String couponId;
	private String groupId;
	private int scope;
	private String couponValue;
	private String couponTag;
	private String imgUrl;

	public String getCouponId() {
		return couponId;
	}

	public String getGroupId() {
		return groupId;
	}

	public int getScope() {
		return scope;
	}

	public String getCouponValue() {
		return couponValue;
	}

	public String getCouponTag() {
		return couponTag;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
