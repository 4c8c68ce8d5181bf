/*
 * Holds one platform's entry from the third-party statistics configuration, as ThirdStatConfigApi
 * fills it in. The name and four status fields are kept as raw strings and become empty strings
 * when the server omits them. params is a list of two-entry maps, each with the keys "key" and
 * "value". That parser always sets it to a list, which is empty when the entry had no params.
 */
package com.veldezo.shoumeng.sdk.app.model;

import java.util.List;
import java.util.Map;

/** 一个第三方统计平台的配置，params 的每项含 "key" 和 "value" */
public class ThirdStatChannelConfig {
	private String platformName;
	private String status;
	private String registerStatus;
	private String loginStatus;
	private String payStatus;
	private List<Map<String, String>> params;

	public String getPlatformName() {
		return platformName;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRegisterStatus() {
		return registerStatus;
	}

	public void setRegisterStatus(String registerStatus) {
		this.registerStatus = registerStatus;
	}

	public String getLoginStatus() {
		return loginStatus;
	}

	public void setLoginStatus(String loginStatus) {
		this.loginStatus = loginStatus;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public List<Map<String, String>> getParams() {
		return params;
	}

	public void setParams(List<Map<String, String>> params) {
		this.params = params;
	}

}
