/*
 * Receives the outcome of SDK init, with an error code and message on failure.
 */
package com.veldezo.shoumeng.sdk.game;

/** 初始化回调 */
public interface InitListener {
	void onInitSuccess();

	void onInitFailed(int code, String message);
}
