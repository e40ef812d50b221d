package com.android.medicine.h5.droidpluginapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of a plugin call, handed back to the page's JS bridge.
 */
public class PluginResult {

	/**
	 * The bridge script reads the ordinal: 1 calls success, 2 calls fail. Reordering the constants
	 * breaks every page.
	 */
	public enum Status {
		NO_RESULT, OK, ERROR
	}

	private final Status status;
	private final String message;
	private boolean keepCallback = false;

	public PluginResult(Status status) {
		this(status, "");
	}

	public PluginResult(Status status, String message) {
		this.status = status;
		this.message = message;
	}

	/**
	 * true keeps the JS callback registered for later results, false removes it after this one.
	 */
	public void setKeepCallback(boolean keepCallback) {
		this.keepCallback = keepCallback;
	}

	/**
	 * The JS statement that delivers this result to the callback callbackId of the page.
	 */
	public String toCallbackString(String callbackId) {
		JSONObject json = new JSONObject();
		try {
			json.put("status", status.ordinal());
			// A null message drops the key, so the page receives message as undefined.
			json.put("message", message);
			json.put("keepCallback", keepCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// quote escapes the id so it lands in the script as a string literal.
		return "QWJSBridge.callbackFromNative(" + JSONObject.quote(callbackId) + "," + json.toString() + ");";
	}
}
