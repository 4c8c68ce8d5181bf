/*
 * Stand-in for TalkingData's ad tracker (com.tendcloud.appcpa.TalkingDataAppCpa). It sends nothing:
 * each call is logged and kept in calls, so a test can see what was reported.
 */
package com.tendcloud.appcpa;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TalkingDataAppCpa {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	private static void record(String call) {
		Log.i("TalkingDataStandIn", call);
		calls.add(call);
	}

	public static void init(Context context, String appId, String channelId) {
		record("init " + appId + " " + channelId);
	}

	public static void onRegister(String accountId) {
		record("onRegister " + accountId);
	}

	public static void onLogin(String accountId) {
		record("onLogin " + accountId);
	}
}
