/*
 * Answers any action at once with the hosting page's answer text and ignores the action name and
 * the arguments.
 */
package com.android.medicine.h5.plugin;

import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.ui.activity.answer.FG_Answer_WebviewPage;

import org.json.JSONArray;

public class PI_ShippingDiscovery extends Plugin {

    @Override
    public PluginResult execute(String action, JSONArray data, String callbackId) {
        // The host fragment must be an FG_Answer_WebviewPage, or this cast throws
        // ClassCastException.
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, ((FG_Answer_WebviewPage) ctx).getAnswerContent());
        pluginResult.setKeepCallback(true);
        return pluginResult;
    }
}
