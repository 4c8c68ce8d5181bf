/*
 * Holds a status code, a message and a list of per-game records (game id, game name and last login
 * time, all as strings), and both this class and the nested record type are serializable.
 */
package com.veldezo.shoumeng.sdk.game.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayRecordResult implements BaseResponse, Serializable {

	/**
	 * Pinned so the serialized form stays readable after the class shape changes; the nested
	 * PlayRecord declares none, so the JVM derives its identifier.
	 */
	private static final long serialVersionUID = 1L;
	int result;
	String message;
	/**
	 * Starts as an empty list, so the getter returns a non-null list unless setPlayRecords(null)
	 * is called.
	 */
	ArrayList<PlayRecord> playRecords = new ArrayList<PlayRecordResult.PlayRecord>();

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ArrayList<PlayRecord> getPlayRecords() {
		return playRecords;
	}

	public void setPlayRecords(ArrayList<PlayRecord> playRecords) {
		this.playRecords = playRecords;
	}

	public static class PlayRecord implements Serializable {
		String gameId;
		String gameName;
		String lastLoginTime;

		public String getGameId() {
			return gameId;
		}

		public void setGameId(String gameId) {
			this.gameId = gameId;
		}

		public String getGameName() {
			return gameName;
		}

		public void setGameName(String gameName) {
			this.gameName = gameName;
		}

		public String getLastLoginTime() {
			return lastLoginTime;
		}

		public void setLastLoginTime(String lastLoginTime) {
			this.lastLoginTime = lastLoginTime;
		}

	}
}
