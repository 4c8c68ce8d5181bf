/*
 * Reads gift_num from the "data" object of a JSON response into a GiftResult; parse delegates
 * here.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.model.GiftResult;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftParser implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parseGift(text);
	}

	public GiftResult parseGift(String text) {
		GiftResult giftResult = null;
		try {
			JSONObject json = new JSONObject(text);
			JSONObject data = json.getJSONObject("data");
			giftResult = new GiftResult();
			// gift_num is kept as a string and defaults to empty. Without a "data" object, or with
			// malformed text, the stack trace is printed and null is returned.
			giftResult.setGiftNum(data.optString("gift_num", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return giftResult;
	}

}
