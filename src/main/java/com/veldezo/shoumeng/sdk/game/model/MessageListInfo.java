/*
 * A mutable holder for a message list response: an int result, a message and an ArrayList of
 * MessageItem. MessageItem is a static nested holder for one message's game id and name, content,
 * time added, new flag, state and title. It needs no outer instance, so a parser can build items
 * on their own.
 */
package com.veldezo.shoumeng.sdk.game.model;

import java.util.ArrayList;

/** 消息列表 */
public class MessageListInfo {
	private int result;
	private String message;
	/**
	 * Null until set, and stored by reference, so the caller's list and this one are the same
	 * object.
	 */
	private ArrayList<MessageItem> messageList;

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

	public ArrayList<MessageItem> getMessageList() {
		return messageList;
	}

	public void setMessageList(ArrayList<MessageItem> messageList) {
		this.messageList = messageList;
	}

	/** 一条消息 */
	public static class MessageItem {
		private String gameId;
		private String gameName;
		private String content;
		/**
		 * The time added stays a raw string and is not parsed into a date.
		 */
		private String addTime;
		/**
		 * isNew and state are strings, so flag checks must compare text.
		 */
		private String isNew;
		private String state;
		private String title;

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

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getAddTime() {
			return addTime;
		}

		public void setAddTime(String addTime) {
			this.addTime = addTime;
		}

		public String getIsNew() {
			return isNew;
		}

		public void setIsNew(String isNew) {
			this.isNew = isNew;
		}

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}
}
