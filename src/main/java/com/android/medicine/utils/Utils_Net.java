/*
 * Answers two questions about the active network through one shared lookup. That lookup yields
 * null when there is no connectivity service or no active network, and both checks treat null as
 * false.
 */
package com.android.medicine.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils_Net {

	/**
	 * 是否有可用的网络
	 */
	public static boolean isNetWorkAvailable(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// A network can be available but not yet connected, so this check and isConnected can give
		// different answers.
		return info != null && info.isAvailable();
	}

	/**
	 * 当前网络是否已连接
	 */
	public static boolean isConnected(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isConnected();
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}
