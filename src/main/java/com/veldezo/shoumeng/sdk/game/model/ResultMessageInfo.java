/*
 * Holds an integer result code and a message text. An unset result reads as 0 and an unset message
 * as null.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 结果和消息 */
public class ResultMessageInfo {
	private int result;
	private String message;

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

}
