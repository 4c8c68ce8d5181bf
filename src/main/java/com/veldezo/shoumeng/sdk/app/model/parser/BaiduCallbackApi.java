/*
 * Parses the callback response into a result that holds its code as a string.
 */
package com.veldezo.shoumeng.sdk.app.model.parser;

import com.veldezo.shoumeng.sdk.app.model.BaiduCallbackResult;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/** 解析百度激活回调的返回结果：{"code":"0"} */
public class BaiduCallbackApi implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parseBaiduCallback(text);
	}

	/**
	 * The result is null when the text is not JSON or has no code; no other field is read.
	 */
	public BaiduCallbackResult parseBaiduCallback(String text) {
		BaiduCallbackResult baiduCallbackResult = null;
		try {
			JSONObject json = new JSONObject(text);
			baiduCallbackResult = new BaiduCallbackResult();
			baiduCallbackResult.setCode(json.getString("code"));
		} catch (JSONException e) {
			baiduCallbackResult = null;
		}
		return baiduCallbackResult;
	}

}
