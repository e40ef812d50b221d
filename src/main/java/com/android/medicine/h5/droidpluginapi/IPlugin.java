package com.android.medicine.h5.droidpluginapi;

import android.content.Intent;
import android.webkit.WebView;

import org.json.JSONArray;

/**
 * Contract for every bridge plugin. execute serves one JS call, named by callbackId, and the other
 * methods follow the host fragment's lifecycle.
 */
public interface IPlugin {

	PluginResult execute(String action, JSONArray data, String callbackId);

	boolean isSynch(String action);

	void onDestroy();

	void onPause(boolean multitasking);

	void onResume(boolean multitasking);

	void onNewIntent(Intent intent);

	/**
	 * Plugins that start activities for a result check requestCode here to pick out their own.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent intent);

	void setContext(QWJSBridgeFragment ctx);

	void setView(WebView view);

	/**
	 * Called when the URL of the webview changes.
	 * 
	 * @param url
	 *            The URL that is being changed to.
	 * @return Return false to allow the URL to load, return true to prevent the
	 *         URL from loading.
	 */
	boolean onOverrideUrlLoading(String url);
}
