/*
 * Reads the "data" object of a JSON response into a CountResult; parse delegates here.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.model.CountResult;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CountParser implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parseCount(text);
	}

	public CountResult parseCount(String text) {
		CountResult countResult = null;
		try {
			JSONObject json = new JSONObject(text);
			JSONObject data = json.getJSONObject("data");
			countResult = new CountResult();
			// COUNT is kept as a string and defaults to "0". Malformed text or a missing "data"
			// object prints the stack trace and returns null.
			countResult.setCount(data.optString("COUNT", "0"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return countResult;
	}

}
