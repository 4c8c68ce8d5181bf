/*
 * Carries three switches, for register, login and pay. Each is kept as a String rather than a
 * boolean, so code that reads them compares the text the server sent.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 注册、登录、支付开关 */
public class RegisterSwitchInfo {
	private String allowRegister;
	private String allowLogin;
	private String allowPay;

	public String getAllowRegister() {
		return allowRegister;
	}

	public void setAllowRegister(String allowRegister) {
		this.allowRegister = allowRegister;
	}

	public String getAllowLogin() {
		return allowLogin;
	}

	public void setAllowLogin(String allowLogin) {
		this.allowLogin = allowLogin;
	}

	public String getAllowPay() {
		return allowPay;
	}

	public void setAllowPay(String allowPay) {
		this.allowPay = allowPay;
	}

}
