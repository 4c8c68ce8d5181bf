/*
 * Parses the ad statistics configuration response, keeping its data as JSON text for later
 * reading.
 */
package com.veldezo.shoumeng.sdk.app.model.parser;

import com.veldezo.shoumeng.sdk.app.model.AdConfigResult;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 解析广告激活统计配置：{"data":{...}}，没有配置时 data 为数组，得到 "[]" */
public class AdConfigApi implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parseAdConfig(text);
	}

	/**
	 * The result is null when the text is not JSON or has no data key.
	 */
	public AdConfigResult parseAdConfig(String text) {
		AdConfigResult adConfigResult = null;
		try {
			JSONObject json = new JSONObject(text);
			Object data = json.get("data");
			adConfigResult = new AdConfigResult();
			// Any array, the server's shape for no configuration, is stored as "[]" whatever it
			// holds; other values keep their JSON text, e.g. {"a":1}.
			adConfigResult.setData(data instanceof JSONArray ? "[]" : data.toString());
		} catch (JSONException e) {
			adConfigResult = null;
		}
		return adConfigResult;
	}

}
