/*
 * Holds the verify flag and message read by IdVerifyApi; the flag stays the raw string the server
 * sent.
 */
package com.veldezo.shoumeng.sdk.app.model;

/** 实名认证结果，verifyFlag 为 "yes" 时需要实名 */
public class IdVerifyResult {
	private String verifyFlag;
	private String message;

	public String getVerifyFlag() {
		return verifyFlag;
	}

	public void setVerifyFlag(String verifyFlag) {
		this.verifyFlag = verifyFlag;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
