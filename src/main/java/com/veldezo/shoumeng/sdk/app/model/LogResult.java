/*
 * Plain holder for the numeric code and message that LogApi reads from a log upload response.
 */
package com.veldezo.shoumeng.sdk.app.model;

/** 日志上报的返回结果 */
public class LogResult {
	private int code;
	private String message;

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
