package com.android.medicineCommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences store of the app; without a name it is the login info store "qzspInfo".
 */
public class Utils_SharedPreferences {

	private static final String DEFAULT_NAME = "qzspInfo";

	private SharedPreferences sp;

	public Utils_SharedPreferences(Context context) {
		this(context, DEFAULT_NAME);
	}

	public Utils_SharedPreferences(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Stores a String, Boolean, Integer, Long or Float under its own type; anything else as its
	 * String form; null removes the key.
	 */
	public void put(String key, Object value) {
		SharedPreferences.Editor editor = sp.edit();
		if (value == null) {
			// A removed key makes the getters return their default again.
			editor.remove(key);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			// Any other type, a Double included, is stored as its String form and must be read
			// back with getString.
			editor.putString(key, value.toString());
		}
		// commit() writes to disk before returning, so a caller on the UI thread waits for it.
		editor.commit();
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	public long getLong(String key, long defValue) {
		return sp.getLong(key, defValue);
	}

	/**
	 * Removes every key of this store.
	 */
	public void clear() {
		sp.edit().clear().commit();
	}
}
