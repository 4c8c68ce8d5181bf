package com.veldezo.shoumeng.sdk.game.model;

/** 是否有新消息 */
public class MessageInfo {
	/**
	 * A code and message plus an int hasNewMessage flag; each is 0 or null until set.
	 */
	private int code;
	private String message;
	private int hasNewMessage;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getHasNewMessage() {
		return hasNewMessage;
	}

	public void setHasNewMessage(int hasNewMessage) {
		this.hasNewMessage = hasNewMessage;
	}

}
