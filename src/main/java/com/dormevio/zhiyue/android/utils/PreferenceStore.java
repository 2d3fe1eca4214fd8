/*
 * Wraps one private SharedPreferences file that is named at construction; each write opens its own
 * editor and commits it, returning whether the commit succeeded.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PreferenceStore {
	private SharedPreferences preferences;

	public PreferenceStore(Context context, String prefName) {
		// MODE_PRIVATE keeps the file to this app, and every store built with the same prefName
		// works on the same preferences.
		preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
	}

	public boolean putString(String prefKey, String value) {
		Editor editor = preferences.edit();
		editor.putString(prefKey, value);
		// commit() writes synchronously on the calling thread, so writing several keys through
		// these methods costs one disk write per call.
		return editor.commit();
	}

	public boolean removeItem(String key) {
		Editor editor = preferences.edit();
		editor.remove(key);
		return editor.commit();
	}

	public boolean putBoolean(String prefKey, boolean value) {
		Editor editor = preferences.edit();
		editor.putBoolean(prefKey, value);
		return editor.commit();
	}

	public boolean putInt(String prefKey, int value) {
		Editor editor = preferences.edit();
		editor.putInt(prefKey, value);
		return editor.commit();
	}

	public boolean putLong(String prefKey, long value) {
		Editor editor = preferences.edit();
		editor.putLong(prefKey, value);
		return editor.commit();
	}

	public String getString(String prefKey, String defaultValue) {
		// The getters return defaultValue when the key is absent; reading a key that was stored
		// under a different type throws ClassCastException.
		return preferences.getString(prefKey, defaultValue);
	}

	public boolean getBoolean(String prefKey, boolean defaultValue) {
		return preferences.getBoolean(prefKey, defaultValue);
	}

	public int getInt(String prefKey, int defaultValue) {
		return preferences.getInt(prefKey, defaultValue);
	}

	public long getLong(String prefKey, long defaultValue) {
		return preferences.getLong(prefKey, defaultValue);
	}

	/**
	 * Behaves exactly like removeItem.
	 */
	public boolean remove(String prefKey) {
		Editor editor = preferences.edit();
		editor.remove(prefKey);
		return editor.commit();
	}
}
