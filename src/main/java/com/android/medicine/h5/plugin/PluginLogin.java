package com.android.medicine.h5.plugin;

import android.content.Intent;

import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;

public class PluginLogin extends Plugin {

	private String callbackId = null;

	PluginResult pluginResult = null;
	
	@Override
	public PluginResult execute(String action, JSONArray data, String callbackId) {
		this.callbackId = callbackId;

		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		if (action.equals("login")) {
			login();
		}

		pluginResult = new PluginResult(PluginResult.Status.NO_RESULT);
		pluginResult.setKeepCallback(true);
		return pluginResult;
	}
	
	public void login() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == -1 && requestCode == 200) {
			String token = intent.getStringExtra("token");
			String username = intent.getStringExtra("username");
			
			JsonObject json = new JsonObject();
			json.addProperty("username", username);
			json.addProperty("token", token);
			PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, json.toString());
			pluginResult.setKeepCallback(true);
			success(pluginResult, callbackId);
		}
	}

}
