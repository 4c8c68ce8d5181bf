/*
 * Wraps the "device_id" string from a JSON reply in a DeviceInfo.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.model.DeviceInfo;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备ID解析器
 */
public class DeviceIdParser implements ResponseParser {

	@Override
	public Object parse(String json) {
		return parseDeviceId(json);
	}

	/**
	 * 解析设备id
	 */
	public DeviceInfo parseDeviceId(String json) {
		DeviceInfo device = null;
		try {
			JSONObject jsonObject = new JSONObject(json);

			// A missing "device_id" or malformed JSON throws, so the method returns null rather
			// than a DeviceInfo without an id.
			device = new DeviceInfo(jsonObject.getString("device_id"));
		} catch (JSONException e) {
			device = null;
		}

		return device;
	}
}
