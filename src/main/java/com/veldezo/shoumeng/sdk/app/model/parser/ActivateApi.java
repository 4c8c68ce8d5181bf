/*
 * Parses an activation response into an ActivateResult, or null when parsing fails.
 */
package com.veldezo.shoumeng.sdk.app.model.parser;

import com.veldezo.shoumeng.sdk.app.model.ActivateResult;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/** 解析激活上报的返回结果：{"code":0,"message":"ok"} */
public class ActivateApi implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parseActivateResult(text);
	}

	/**
	 * The result is null when the text is not JSON or lacks a code readable as an int; a missing
	 * message becomes an empty string.
	 */
	public ActivateResult parseActivateResult(String text) {
		ActivateResult activateResult = null;
		try {
			JSONObject json = new JSONObject(text);
			activateResult = new ActivateResult();
			activateResult.setCode(json.getInt("code"));
			activateResult.setMessage(json.optString("message"));
		} catch (JSONException e) {
			activateResult = null;
		}
		return activateResult;
	}

}
