/*
 * Holds a server reply as unparsed text, in a single field with a getter and setter.
 */
package com.veldezo.shoumeng.sdk.game.model;

/** 服务器返回的原始文本 */
public class RawResponse {
	private String rawResponse;

	public String getRawResponse() {
		return rawResponse;
	}

	public void setRawResponse(String rawResponse) {
		this.rawResponse = rawResponse;
	}

}
