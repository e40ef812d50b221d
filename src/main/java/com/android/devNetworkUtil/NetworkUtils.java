package com.android.devNetworkUtil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 * 
 * @ClassName: NetworkUtils
 */
public class NetworkUtils {

	/**
	 * True when the device has an active, connected network.
	 */
	public static boolean isNetworkAvaiable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service counts as no network.
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network at all (null) also answers false.
		return info != null && info.isConnected();
	}
}
