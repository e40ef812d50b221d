package com.android.medicine.h5.droidpluginapi;

import android.content.Intent;
import android.webkit.WebView;

/**
 * Base of the H5 plugins: keeps the page, and sends results back to JS.
 */
public abstract class Plugin implements IPlugin {

	/**
	 * This stays null until setContext, which PluginManager calls right after creating the plugin.
	 */
	public QWJSBridgeFragment ctx;

	@Override
	public boolean isSynch(String action) {
		return false;
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onPause(boolean multitasking) {
	}

	@Override
	public void onResume(boolean multitasking) {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	@Override
	public void setContext(QWJSBridgeFragment ctx) {
		this.ctx = ctx;
	}

	/**
	 * No plugin here uses the web view, so the host does not hand it over.
	 */
	@Override
	public void setView(WebView view) {
	}

	@Override
	public boolean onOverrideUrlLoading(String url) {
		return false;
	}

	/**
	 * Sends a result to the JS callback callbackId at any time after execute returned.
	 */
	public void success(PluginResult pluginResult, String callbackId) {
		// A worker thread can call this when ctx is DroidGap, whose sendJavascript posts to the UI
		// thread.
		ctx.sendJavascript(pluginResult.toCallbackString(callbackId));
	}
}
