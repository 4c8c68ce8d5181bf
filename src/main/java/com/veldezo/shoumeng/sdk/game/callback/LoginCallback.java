/*
 * Password login ends in one of two calls: onLoginSuccess with the UserInfo, or onFailure with a
 * code and message.
 */
package com.veldezo.shoumeng.sdk.game.callback;

import com.veldezo.shoumeng.sdk.game.model.UserInfo;

/** 账号登录回调 */
public interface LoginCallback {
	void onLoginSuccess(UserInfo userInfo);

	void onFailure(int code, String message);
}
