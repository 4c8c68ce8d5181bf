package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Returns NOT_RECEIVING_COUNT from the "data" object of a JSON response when "code" is 0; parse
 * delegates here.
 */
public class UnreceivedCountParser implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parseUnreceivedCount(text);
	}

	public Integer parseUnreceivedCount(String text) {
		try {
			JSONObject json = new JSONObject(text);
			int code = json.getInt("code");
			// -1 covers every other outcome, whether a non-zero code, a missing key or malformed
			// text, so callers cannot tell these cases apart from the value.
			if (code == 0) {
				JSONObject data = json.getJSONObject("data");
				return data.getInt("NOT_RECEIVING_COUNT");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}

}
