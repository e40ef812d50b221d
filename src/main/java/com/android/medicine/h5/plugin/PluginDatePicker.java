package com.android.medicine.h5.plugin;

import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;

import org.json.JSONArray;

public class PluginDatePicker extends Plugin {
    /**
     * Executes the request and returns PluginResult.
     *
     * @param action   The action to execute.
     * @param data     JSONArry of arguments for the plugin.
     * @param callbackId The callback id used when calling back into JavaScript.
     * @return A PluginResult object with a status and message.
     */
    @Override
    public PluginResult execute(String action, JSONArray data, String callbackId) {

        this.callbackID = callbackId;
        
        // Replies at once with a fixed string. action and data are ignored.
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK,
                "1234567890ngjhg");
        // keepCallback false makes this the only reply for the call.
        pluginResult.setKeepCallback(false);
        return pluginResult;
    }
    private String callbackID = null;
    private static final String ACTION_SHOW_DTPICKER = "showdtpicker";
}
