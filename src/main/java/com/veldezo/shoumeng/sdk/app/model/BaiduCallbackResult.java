/*
 * Holds the response code, kept as a string rather than a number.
 */
package com.veldezo.shoumeng.sdk.app.model;

/** 百度激活回调的返回结果 */
public class BaiduCallbackResult {
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
