/*
 * Activation ends in one of two calls: onActivateResult with the parsed ActivateResult, or
 * onFailure with a code and message.
 */
package com.veldezo.shoumeng.sdk.game.callback;

import com.veldezo.shoumeng.sdk.game.model.ActivateResult;

/** 激活回调 */
public interface ActivateCallback {
	void onActivateResult(ActivateResult activateResult);

	void onFailure(int code, String message);
}
