/*
 * Holds the version record that the strong update check receives. StrongUpdateChecker compares
 * versionCode with the installed app's version code, shows versionName in its dialog and opens
 * updateUrl from the dialog's button. The game id, game name and add time are carried but not read
 * there.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 强制更新信息 */
public class StrongUpdateResult {
	private int gameId;
	private String gameName;
	private int versionCode;
	private String versionName;
	private String addTime;
	private String updateUrl;

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

}
