/*
 * Abstract fragment that hosts plugins: it runs JavaScript in the page, loads URLs, registers
 * services and sends activity results back to the plugin that asked.
 */
package com.android.medicine.h5.droidpluginapi;

import android.content.Intent;

import com.android.medicine.activity.FG_MedicineBase;

public abstract class QWJSBridgeFragment extends FG_MedicineBase {
	public abstract void sendJavascript(String statement);

	public abstract void startActivityForResult(IPlugin command, Intent intent, int requestCode);

	public abstract void setActivityResultCallback(IPlugin plugin);

	public abstract void loadUrl(String url);

	public abstract void addService(String serviceType, String className);
}
