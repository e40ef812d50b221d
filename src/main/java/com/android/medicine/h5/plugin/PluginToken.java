/*
 * Answers a plugin call from the web page, whatever the action or arguments, with an OK result
 * whose message is a JSON string holding the token, passport id and mobile read from ctx.
 */
package com.android.medicine.h5.plugin;

import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *@Description 返回token
 */
public class PluginToken extends Plugin{

	@Override
	public PluginResult execute(String action, JSONArray data,
			String callbackId) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("token", ctx.getTOKEN());//把token返回
			obj.put("passportId", ctx.getAccountID());
			obj.put("mobile", ctx.getMobile());
		} catch (JSONException e) {
			// A failed put is only logged; the result is still OK and carries the keys added
			// before it.
			e.printStackTrace();
		}
		 PluginResult r = new PluginResult(PluginResult.Status.OK,obj.toString());
		 r.setKeepCallback(false);//为false时回调函数仅会回调一次
		return r;
	}

}
