/*
 * A lazily created singleton that holds activity references. The activity that ran init is kept in
 * a static field, and the current game activity is kept on the instance.
 */
package com.veldezo.shoumeng.sdk.game;

import android.app.Activity;
import android.content.Context;

/** 记录调用 SDK 的游戏界面 */
public class ShouMengSDKManager {
	/** 调用初始化的 Activity */
	public static Activity initActivity;
	private static ShouMengSDKManager instance;

	/** 当前的游戏 Activity */
	public Activity currentActivity;

	private ShouMengSDKManager() {
	}

	public static synchronized ShouMengSDKManager getInstance(Context context) {
		if (instance == null) {
			instance = new ShouMengSDKManager();
		}
		return instance;
	}
}
