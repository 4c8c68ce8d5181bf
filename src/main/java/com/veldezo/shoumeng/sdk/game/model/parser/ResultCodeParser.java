/*
 * Pulls the integer "result" out of a JSON reply.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.GameLogger;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析返回的result字段
 */
public class ResultCodeParser implements ResponseParser {

	@Override
	public Object parse(String json) {
		return parseResultCode(json);
	}

	/**
	 * 解析result字段，缺失时为-1
	 */
	public Integer parseResultCode(String json) {
		Integer resultCode = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			// Three outcomes: the value when present and readable as an int, -1 when absent or not
			// numeric, and null only when the text isn't valid JSON.
			resultCode = jsonObject.optInt("result", -1);

		} catch (JSONException e) {
			GameLogger.logError(e.toString());
			e.printStackTrace();
			resultCode = null;
		}
		return resultCode;
	}
}
