/*
 * Wraps the SDK's private preferences file with typed getters and setters, and each write commits
 * synchronously.
 */
package com.veldezo.shoumeng.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/** SDK 的本地缓存 */
public class PrefsHelper {
	private static final String PREFS_NAME = "shoumeng_sdk";
	private final SharedPreferences preferences;

	private PrefsHelper(Context context) {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static PrefsHelper from(Context context) {
		// Each call makes a new wrapper, and every wrapper reads the same file.
		return new PrefsHelper(context);
	}

	public String getString(String key) {
		// A missing key reads as empty text, not null.
		return getString(key, "");
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public void remove(Context context, String key) {
		preferences.edit().remove(key).commit();
	}
}
