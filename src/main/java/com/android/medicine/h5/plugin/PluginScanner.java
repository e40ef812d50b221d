/*
 * On "startScanner", opens the scan activity and later answers the saved callback with the scanned
 * barcode. execute returns NO_RESULT with the callback kept open, and onActivityResult completes
 * it.
 */
package com.android.medicine.h5.plugin;

import android.content.Intent;

import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.ui.activity.Scan_Activity;

import org.json.JSONArray;

public class PluginScanner extends Plugin {
	private String callbackId;

	@Override
	public PluginResult execute(String action, JSONArray data, String callbackId) {
		this.callbackId = callbackId;
		
		if (action.equals("startScanner")) {
			showScanner();
		}
		
		PluginResult pr = new PluginResult(PluginResult.Status.NO_RESULT);
		pr.setKeepCallback(true);// 设置为true
		return pr;
	}
	
	/**
	 * 扫二维码
	 */
	public void showScanner() {
		Intent intent = new Intent(ctx.getActivity(), Scan_Activity.class);
		// Passing this lets the host route the result to this plugin's onActivityResult.
		ctx.startActivityForResult(this, intent, 100);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// 100 matches the request code used in showScanner. -1 is Activity.RESULT_OK, so a
		// cancelled scan sends nothing. Example: barcode 6901234 sends the message
		// "barcode:6901234".
		if (requestCode == 100 && resultCode == -1) {
			String barcode = intent.getStringExtra("barcode"); 
			PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, "barcode:"+barcode);
			pluginResult.setKeepCallback(false);
			success(pluginResult, callbackId);
		}
	}

}
