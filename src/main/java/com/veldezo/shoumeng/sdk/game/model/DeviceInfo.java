/*
 * Wraps a server-assigned device id, set only in the constructor; the field is public, so it can
 * still be changed directly.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 服务器分配的设备ID */
public class DeviceInfo {
	public String deviceId;

	public DeviceInfo(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceId() {
		return deviceId;
	}

}
