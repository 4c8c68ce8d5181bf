/*
 * Device init ends in one of two calls: onInitResult with the DeviceInfo, or onFailure with a code
 * and message.
 */
package com.veldezo.shoumeng.sdk.game.callback;

import com.veldezo.shoumeng.sdk.game.model.DeviceInfo;

/** 设备初始化回调 */
public interface InitCallback {
	void onInitResult(DeviceInfo deviceInfo);

	void onFailure(int code, String message);
}
