/*
 * Plain holder for device, game, package and channel values that buildConfigKey serialises into
 * one JSON text.
 */
package com.veldezo.shoumeng.sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

/** 设备与游戏信息，初始化时提交给服务器 */
public class SdkDeviceInfo {
	private String imei;
	private String imsi;
	private String model;
	private String osVersion;
	/**
	 * In pixels.
	 */
	private int screenWidth;
	private int screenHeight;
	/** 0 无网络，1 wifi，2 移动网络 */
	private int networkType;
	private String platform;
	private int gameId;
	private int packageId;
	private String channelId;
	private String channelParam1;
	private String channelParam2;
	private String channelParam3;
	private String channelParam4;

	/** 以上信息的 JSON 文本 */
	public String buildConfigKey(String refer) {
		// A null string field is left out of the JSON, because JSONObject.put with a null value
		// removes the key. The int fields always appear and hold 0 when unset.
		JSONObject json = new JSONObject();
		try {
			json.put("imei", imei);
			json.put("imsi", imsi);
			json.put("model", model);
			json.put("os_version", osVersion);
			json.put("screen_width", screenWidth);
			json.put("screen_height", screenHeight);
			json.put("network_type", networkType);
			json.put("platform", platform);
			json.put("game_id", gameId);
			// The JSON key is packet_id even though the field is packageId.
			json.put("packet_id", packageId);
			// The channel keys are camelCase, unlike the snake_case keys above, so renaming any of
			// them changes the text.
			json.put("channelId", channelId);
			json.put("channelParam1", channelParam1);
			json.put("channelParam2", channelParam2);
			json.put("channelParam3", channelParam3);
			json.put("channelParam4", channelParam4);
			// refer is not a stored field and is passed in on each call.
			json.put("refer", refer);
		} catch (JSONException e) {
			// On an error, only the keys put before it appear in the returned text.
			e.printStackTrace();
		}
		return json.toString();
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public int getNetworkType() {
		return networkType;
	}

	public void setNetworkType(int networkType) {
		this.networkType = networkType;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public int getPackageId() {
		return packageId;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelParam1() {
		return channelParam1;
	}

	public void setChannelParam1(String channelParam1) {
		this.channelParam1 = channelParam1;
	}

	public String getChannelParam2() {
		return channelParam2;
	}

	public void setChannelParam2(String channelParam2) {
		this.channelParam2 = channelParam2;
	}

	public String getChannelParam3() {
		return channelParam3;
	}

	public void setChannelParam3(String channelParam3) {
		this.channelParam3 = channelParam3;
	}

	public String getChannelParam4() {
		return channelParam4;
	}

	public void setChannelParam4(String channelParam4) {
		this.channelParam4 = channelParam4;
	}
}
