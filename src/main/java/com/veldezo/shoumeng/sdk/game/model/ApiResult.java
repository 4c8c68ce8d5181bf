/*
 * Pairs an int status code with a message, set in the constructor and changeable later through the
 * setters.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 状态码与消息 */
public class ApiResult {
	private int code;
	private String message;

	public ApiResult(int code, String message) {
		this.code = code;
		this.message = message;
	}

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

}
