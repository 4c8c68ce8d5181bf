/*
 * Records the given context as the SDK's activity, in both the static initActivity and the
 * manager's currentActivity. A context that is not an Activity changes nothing.
 */
package com.veldezo.shoumeng.sdk.game.startup;

import android.app.Activity;
import android.content.Context;

import com.veldezo.shoumeng.sdk.game.ShouMengSDKManager;

/** 记录调用 SDK 的游戏 Activity */
public class SdkBootstrap {

	public static void prepare(Context context) {
		if (context instanceof Activity) {
			ShouMengSDKManager.initActivity = (Activity) context;
			ShouMengSDKManager.getInstance(context).currentActivity = (Activity) context;
		}
	}
}
