/*
 * Buffers custom events as key, content and outcome triples in a lazily created singleton. commit
 * sends them through the StatReporter bound to the SDK's app context. It snapshots and clears the
 * buffer before sending, so one commit never resends what it has taken. init only empties the
 * buffer. destroy also drops the singleton, so the next getInstance builds a new one.
 */
package com.veldezo.shoumeng.sdk.app.report;

import com.veldezo.shoumeng.sdk.game.GameSdkManager;

import java.util.ArrayList;
import java.util.List;

/** 自定义事件：先记下，commit 时经 StatReporter.reportEvent 一并上报 */
public class AnalyticsReporter {
	private static AnalyticsReporter instance;
	private final List<String[]> events = new ArrayList<String[]>();

	public static synchronized AnalyticsReporter getInstance() {
		if (instance == null) {
			instance = new AnalyticsReporter();
		}
		return instance;
	}

	public synchronized void init() {
		events.clear();
	}

	public synchronized void recordEvent(String key, String content, String failOrSuccess) {
		events.add(new String[] { key, content, failOrSuccess });
	}

	/**
	 * Login and user records leave the outcome empty.
	 */
	public void recordLogin(String loginAccount) {
		recordEvent("login", loginAccount, "");
	}

	public void recordUser(String loginAccount) {
		recordEvent("user", loginAccount, "");
	}

	/** 上报记下的事件并清空 */
	public synchronized void commit() {
		List<String[]> pending = new ArrayList<String[]>(events);
		events.clear();
		for (String[] event : pending) {
			// For every buffered event the last two arguments are an empty string and 0.
			StatReporter.initInstance(GameSdkManager.appContext).reportEvent(event[0], event[1], event[2], "", 0);
		}
	}

	/** SDK 销毁后调用，此时已无法上报：丢弃未上报的事件 */
	public synchronized void destroy() {
		events.clear();
		instance = null;
	}
}
