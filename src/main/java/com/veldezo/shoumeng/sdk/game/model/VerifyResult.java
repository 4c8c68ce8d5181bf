/*
 * Holds the outcome of a verification: an integer result with its message, plus the email and
 * phone that came with it. Unset strings stay null and an unset result stays 0.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 验证结果 */
public class VerifyResult {
	private int result;
	private String message;
	private String email;
	private String phone;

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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
