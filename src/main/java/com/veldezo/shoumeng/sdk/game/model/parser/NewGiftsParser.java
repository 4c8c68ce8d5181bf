/*
 * Reads a new-gifts flag, code and message from the root of a JSON reply into a GiftsInfo.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.GameLogger;
import com.veldezo.shoumeng.sdk.game.model.GiftsInfo;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取礼包信息
 */
public class NewGiftsParser implements ResponseParser {

	@Override
	public Object parse(String json) {
		return parseNewGifts(json);
	}

	/**
	 * 是否有新礼包
	 */
	public GiftsInfo parseNewGifts(String json) {
		GiftsInfo giftsInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			giftsInfo = new GiftsInfo();

			// Every key is optional: code defaults to 1, the flag to 0 and message to an empty
			// string, so only malformed JSON returns null.
			giftsInfo.setCode(jsonObject.optInt("code", 1));
			giftsInfo.setMessage(jsonObject.optString("message"));
			giftsInfo.setHasNewGifts(jsonObject.optInt("if_have_new_gifts", 0));
		} catch (JSONException e) {
			GameLogger.logError(e.toString());
			e.printStackTrace();
			giftsInfo = null;
		}

		return giftsInfo;
	}
}
