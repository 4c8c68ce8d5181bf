/*
 * Receives a login success with its user, a cancel, or a failed verification.
 */
package com.veldezo.shoumeng.sdk.game;

import com.veldezo.shoumeng.sdk.game.model.UserInfo;

/** 登录回调 */
public interface LoginListener {
	void onLoginSuccess(UserInfo userInfo);

	void onLoginCancelled();

	void onVerifyFailed();
}
