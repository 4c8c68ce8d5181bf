/*
 * Holds one eagerly created instance whose start call passes the context on to EventReporter's
 * start-game report.
 */
package com.veldezo.shoumeng.sdk.app.launch;

import android.content.Context;

import com.veldezo.shoumeng.sdk.app.report.EventReporter;

/** 游戏启动：上报启动游戏（同时确定注册页分组） */
public class AppStarter {
	private static final AppStarter instance = new AppStarter();

	public static AppStarter instance() {
		return instance;
	}

	public void start(Context context) {
		EventReporter.getInstance(context).reportStartGame(context);
	}
}
