/*
 * Plain data holder with a single public user ID field.
 */
package com.android.devModel;

public class HM_DBquery {

	/* 用户ID */
	public String userId;
}
