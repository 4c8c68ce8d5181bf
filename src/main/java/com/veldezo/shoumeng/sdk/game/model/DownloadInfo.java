/*
 * A mutable holder for update download info: an id, version code, name and time, a download URL
 * and a working version code. Every field is a String.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 下载信息 */
public class DownloadInfo {
	private String id;
	/**
	 * The version codes are strings, so comparing them as text misorders numbers:
	 * "9".compareTo("10") is positive; parse them before comparing.
	 */
	private String versionCode;
	private String versionName;
	private String versionTime;
	private String downloadUrl;
	private String workVersionCode;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionTime() {
		return versionTime;
	}

	public void setVersionTime(String versionTime) {
		this.versionTime = versionTime;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getWorkVersionCode() {
		return workVersionCode;
	}

	public void setWorkVersionCode(String workVersionCode) {
		this.workVersionCode = workVersionCode;
	}

}
