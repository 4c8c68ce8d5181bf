/*
 * Stand-in for Reyun's TrackingIO tracker (com.reyun.sdk.TrackingIO). It sends nothing: each call is
 * logged and kept in calls, so a test can see what was reported.
 */
package com.reyun.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrackingIO {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	private static void record(String call) {
		Log.i("TrackingIOStandIn", call);
		calls.add(call);
	}

	public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
		record("initWithKeyAndChannelId " + appKey + " " + channelId);
	}

	public static void setRegisterWithAccountID(String accountId) {
		record("setRegisterWithAccountID " + accountId);
	}

	public static void setLoginSuccessBusiness(String accountId) {
		record("setLoginSuccessBusiness " + accountId);
	}
}
