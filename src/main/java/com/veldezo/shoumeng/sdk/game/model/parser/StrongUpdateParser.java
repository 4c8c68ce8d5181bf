/*
 * Reads the "data" object of a JSON response into a StrongUpdateResult; parse delegates here.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.model.StrongUpdateResult;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class StrongUpdateParser implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parseStrongUpdate(text);
	}

	public StrongUpdateResult parseStrongUpdate(String text) {
		StrongUpdateResult result = new StrongUpdateResult();
		try {
			JSONObject json = new JSONObject(text);
			JSONObject data = json.getJSONObject("data");
			result.setGameId(data.optInt("GAME_ID"));
			result.setGameName(data.optString("GAME_NAME"));
			// VERSION_CODE and UPDATE_URL are required, so if either is missing, or "data" itself
			// is missing, the method returns null. GAME_ID, GAME_NAME, VERSION_NAME and ADD_TIME
			// fall back to 0 or an empty string.
			result.setVersionCode(data.getInt("VERSION_CODE"));
			result.setVersionName(data.optString("VERSION_NAME"));
			result.setAddTime(data.optString("ADD_TIME"));
			result.setUpdateUrl(data.getString("UPDATE_URL"));
		} catch (JSONException e) {
			result = null;
		}
		return result;
	}

}
