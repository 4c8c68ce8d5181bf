/*
 * Registration ends in one of two calls: onRegisterSuccess with the UserInfo, or onFailure with a
 * code and message.
 */
package com.veldezo.shoumeng.sdk.game.callback;

import com.veldezo.shoumeng.sdk.game.model.UserInfo;

/** 注册回调 */
public interface RegisterCallback {
	void onRegisterSuccess(UserInfo userInfo);

	void onFailure(int code, String message);
}
