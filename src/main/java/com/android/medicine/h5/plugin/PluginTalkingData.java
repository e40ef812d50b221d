/*
 * Records a click statistic for the "key" string in the first argument and sends nothing back to
 * the page.
 */
package com.android.medicine.h5.plugin;

import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicineCommon.utils.Utils_Data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增加统计分析功能
 * 
 */
public class PluginTalkingData extends Plugin {

	@Override
	public PluginResult execute(String action, JSONArray data, String callbackId) {
		try {
			JSONObject dataJSONObject = data.getJSONObject(0);
			String key = dataJSONObject.optString("key");
			Utils_Data.clickData(ctx.getActivity(), key);
		} catch (JSONException e) {
			// A missing first object is only logged, and the callback still gets NO_RESULT.
			e.printStackTrace();
		}

		PluginResult pr = new PluginResult(PluginResult.Status.NO_RESULT);
		// Not kept, so the JavaScript callback is released after this call.
		pr.setKeepCallback(false);
		return pr;
	}

}
