/*
 * execute saves the JavaScript callback id and keeps that callback open, so a later fontZoom call
 * can push a fixed test string to the same page callback.
 */
package com.android.medicine.h5.plugin;

import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;

import org.json.JSONArray;

public class CallbackManagerPicker extends Plugin {
    private String callbackId;

    @Override
    public PluginResult execute(String action, JSONArray data, String callbackId) {
        // Overwritten on every execute; calling fontZoom before any execute uses a null id.
        this.callbackId = callbackId;
        PluginResult pr = new PluginResult(PluginResult.Status.NO_RESULT);
        pr.setKeepCallback(true);
        return pr;
    }

    public void fontZoom(){
        PluginResult pr = new PluginResult(PluginResult.Status.OK, "3333test");
        pr.setKeepCallback(true);// 设置为true
        success(pr, callbackId);
    }
}
