/*
 * Reads the top-level "num" field of a JSON response into a NumResult; parse delegates here.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.model.NumResult;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class NumParser implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parseNum(text);
	}

	public NumResult parseNum(String text) {
		NumResult numResult = null;
		try {
			JSONObject json = new JSONObject(text);
			numResult = new NumResult();
			// num is kept as a string and defaults to empty. Only malformed text prints the stack
			// trace and returns null.
			numResult.setNum(json.optString("num", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return numResult;
	}

}
