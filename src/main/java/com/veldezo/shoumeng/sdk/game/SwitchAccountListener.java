/*
 * Receives the result of an account switch: the new user, or a cancel.
 */
package com.veldezo.shoumeng.sdk.game;

import com.veldezo.shoumeng.sdk.game.model.UserInfo;

/** 切换账号回调 */
public interface SwitchAccountListener {
	void onSwitchSuccess(UserInfo userInfo);

	void onSwitchCancelled();
}
