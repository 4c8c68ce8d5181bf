/*
 * Writes SDK messages to the Android log under one tag, and only while ENABLE is true. log and
 * logDebug both forward to debug.
 */
package com.veldezo.shoumeng.sdk.game;

import android.util.Log;

/** SDK 日志，ENABLE 为 false 时不输出 */
public class GameLogger {
	public static boolean ENABLE = true;
	private static final String TAG = "shoumeng_sdk";

	public static void log(String message) {
		debug(message);
	}

	public static void debug(String message) {
		if (ENABLE) {
			// Appending to "" turns a null message into the text "null" instead of passing null to
			// Log.
			Log.d(TAG, "" + message);
		}
	}

	public static void logDebug(String message) {
		debug(message);
	}

	public static void info(String message) {
		if (ENABLE) {
			Log.i(TAG, "" + message);
		}
	}

	public static void logError(String message) {
		if (ENABLE) {
			Log.e(TAG, "" + message);
		}
	}

	public static void logException(Exception e) {
		if (ENABLE) {
			Log.e(TAG, "" + e.getMessage(), e);
		}
	}
}
