/*
 * Bridges a web page's "login" action to the native specialist login screen and sends the
 * account's user name and token back to the page's JavaScript callback. execute stores the
 * callback id, registers this plugin once on the default EventBus, starts the login screen and
 * returns an empty, still-open result. The account can then arrive two ways: as an
 * ET_LoginSpecialist event, or as an activity result for request code 200. Both paths send the
 * same JSON object to the stored callback.
 */
package com.android.medicine.h5.plugin;

import android.content.Intent;

import com.android.medicine.activity.AC_NoAdjust;
import com.android.medicine.activity.loginAndRegist.FG_SpecialistLogin;
import com.android.medicine.bean.loginAndRegist.BN_ExpertLoginBody;
import com.android.medicine.bean.loginAndRegist.ET_LoginSpecialist;
import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicineCommon.eventtype.EventType;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;

public class PluginLogin extends Plugin {

	private String callbackId = null;

	PluginResult pluginResult = null;
	
	@Override
	public PluginResult execute(String action, JSONArray data, String callbackId) {
		// Only the most recent callback id is kept, so a later call replaces it and all further
		// results go to the newest JavaScript callback.
		this.callbackId = callbackId;

		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		if (action.equals("login")) {
			login();
		}

		// NO_RESULT with keep-callback set leaves the JavaScript callback pending, so the later
		// success calls can still reach it.
		pluginResult = new PluginResult(PluginResult.Status.NO_RESULT);
		pluginResult.setKeepCallback(true);
		return pluginResult;
	}
	
	/**
	 * Opens the login screen; JS gets the account once the login result arrives.
	 */
	public void login() {
		Intent intent = AC_NoAdjust.createAnotationIntent(ctx.getActivity(), FG_SpecialistLogin.class.getName());
		ctx.startActivityForResult(this, intent, 200);
	}

	public void onEventMainThread(ET_LoginSpecialist result) {
		// The event's response is cast to BN_ExpertLoginBody, so this handler expects only
		// expert-login responses on this event type.
		BN_ExpertLoginBody body = (BN_ExpertLoginBody) result.httpResponse;
		JsonObject json = new JsonObject();
		json.addProperty("username", body.getUserName());
		json.addProperty("token", body.getToken());
		PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, json.toString());
		pluginResult.setKeepCallback(true);
		success(pluginResult, callbackId);
	}

	@Override
	public void onDestroy() {
		// The page is gone: its plugin takes no more events.
		EventType.unRegisterEventBus(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// -1 is Activity.RESULT_OK, and 200 is the request code passed in login, so results from
		// other launched activities are ignored.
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
