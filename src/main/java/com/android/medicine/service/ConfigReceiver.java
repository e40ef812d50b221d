/*
 * Reacts to a broadcast whose "KEY" string extra picks one of three actions: copy the app's SQLite
 * database to its external files directory, or point the static endpoint fields in FinalData at
 * one of two preset environments and rebuild the URLs derived from them.
 */
package com.android.medicine.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.medicine.utils.FinalData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class ConfigReceiver extends BroadcastReceiver {

	private final static String KEY_COPY_DB = "KEY_COPY_DB";
	private final static String KEY_PRE = "KEY_PRE";
	private final static String KEY_SIT = "KEY_SIT";

	@Override
	public void onReceive(Context context, Intent intent) {
		// An intent without extras or without a "KEY" string throws a NullPointerException here;
		// any other value matches no branch and does nothing.
		String action = intent.getExtras().getString("KEY");
		if (action.equals(KEY_COPY_DB)) {
			copyDB(context);
		} else if (action.equals(KEY_PRE)) {
			FinalData.domian_api = "http://api-m.pre.example";
			FinalData.domian_h5 = "http://h5-api.pre.example";
			FinalData.BASE_URL_M_SITE = "http://m.pre.example";
			// initURL runs after all three fields are set, so the derived URLs use the new
			// domains.
			FinalData.initURL(FinalData.domian_api,FinalData.domian_h5);
		} else if (action.equals(KEY_SIT)) {
			FinalData.domian_api = "http://m.api.sit.example";
			FinalData.domian_h5 = "http://h5-api.sit.example";
			FinalData.BASE_URL_M_SITE = "http://m.sit.example";
			FinalData.initURL(FinalData.domian_api,FinalData.domian_h5);
		}
	}

	private void copyDB(Context context) {
		File f = context.getDatabasePath("medicine.sqlite");
		File o = new File(context.getExternalFilesDir(null), "medicine.sqlite");
		o.getParentFile().mkdirs();
		// When no database file exists yet, nothing is copied.
		if (f.exists()) {
			try {
				FileChannel outF = new FileOutputStream(o).getChannel();
				FileChannel inF = new FileInputStream(f).getChannel();
				// FileOutputStream has already truncated any earlier copy, so the output holds
				// exactly the bytes from position 0 to the source length.
				inF.transferTo(0, f.length(), outF);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
