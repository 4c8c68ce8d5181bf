/*
 * Logs the raw text at debug level, then extracts the integer "result" field of the JSON response;
 * parse delegates here.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.GameLogger;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class IntResultParser implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parseIntResult(text);
	}

	public Integer parseIntResult(String text) {
		GameLogger.logDebug("response = " + text);
		try {
			JSONObject json = new JSONObject(text);
			// There are two failure signals: -1 when the key is absent or not numeric, and null
			// when the text is not a JSON object.
			return json.optInt("result", -1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
