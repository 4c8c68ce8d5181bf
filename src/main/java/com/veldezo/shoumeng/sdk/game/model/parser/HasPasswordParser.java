/*
 * Extracts the integer "has_psw" flag from a JSON reply, returning it only when "result" is 1.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.GameLogger;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class HasPasswordParser implements ResponseParser {

	@Override
	public Object parse(String json) {
		return parseHasPassword(json);
	}

	public Integer parseHasPassword(String json) {
		Integer hasPassword = -1;
		try {
			JSONObject jsonObject = new JSONObject(json);
			// -1 stands for both a result other than 1 and any parse failure, including a missing
			// result or has_psw, so callers can't tell these apart.
			int result = jsonObject.getInt("result");
			hasPassword = jsonObject.getInt("has_psw");

			if (result == 1) {
				return hasPassword;
			} else {
				return -1;
			}
		} catch (JSONException e) {
			GameLogger.logException(e);
		}

		return -1;
	}

}
