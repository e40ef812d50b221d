/*
 * Plain data holder that carries one public user ID field.
 */
package com.android.devModel;

public class HttpParamsModel {

	/* 用户ID */
	public String userId;
}
