/*
 * Stand-in for Tencent GDT's ad tracker (com.qq.e.track.GDTTracker). It sends nothing: each call is
 * logged and kept in calls, so a test can see what was reported.
 */
package com.qq.e.track;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GDTTracker {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	private static void record(String call) {
		Log.i("GDTTrackerStandIn", call);
		calls.add(call);
	}

	public static void activateApp(Context context) {
		record("activateApp");
	}

	public static void logEvent(Context context, String event) {
		record("logEvent " + event);
	}

	public static void logEvent(Context context, String event, int value) {
		record("logEvent " + event + " " + value);
	}
}
