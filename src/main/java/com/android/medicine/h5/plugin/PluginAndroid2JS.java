/*
 * Lets native code call into the page: execute parks the callback id, and both push methods later
 * send OK results to it while keeping it open.
 */
package com.android.medicine.h5.plugin;

import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;

import org.json.JSONArray;

public class PluginAndroid2JS extends Plugin {
	
	/**
	 * Static, so the newest execute from any instance wins, and every instance pushes to that one
	 * page callback.
	 */
	public static String CALLBACK_ID;

	@Override
	public PluginResult execute(String action, JSONArray data, String callbackId) {
		CALLBACK_ID = callbackId;
		PluginResult pr = new PluginResult(PluginResult.Status.NO_RESULT);
		pr.setKeepCallback(true);// 设置为true
		return pr;
	}
	
	public void refreshSlowDiseaseFromAndroid() {
		PluginResult pr = new PluginResult(PluginResult.Status.OK, "");
		pr.setKeepCallback(true);// 设置为true
		success(pr, CALLBACK_ID);
	}
	
	public void invokeJsFromAndroid(String invokeType) {
		PluginResult pr = new PluginResult(PluginResult.Status.OK, invokeType);
		pr.setKeepCallback(true);// 设置为true
		success(pr, CALLBACK_ID);
	}
}
