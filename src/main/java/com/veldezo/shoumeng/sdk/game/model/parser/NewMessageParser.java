/*
 * Reads a new-message flag, code and message from the root of a JSON reply into a MessageInfo.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.GameLogger;
import com.veldezo.shoumeng.sdk.game.model.MessageInfo;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取是否有新消息
 */
public class NewMessageParser implements ResponseParser {

	@Override
	public Object parse(String json) {
		return parseNewMessage(json);
	}

	/**
	 * 解析是否有新消息
	 */
	public MessageInfo parseNewMessage(String json) {
		MessageInfo messageInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			messageInfo = new MessageInfo();

			// No key is required: an absent code becomes 1, an absent if_have_new_msg becomes 0
			// and an absent message an empty string; only malformed JSON returns null.
			messageInfo.setCode(jsonObject.optInt("code", 1));
			messageInfo.setMessage(jsonObject.optString("message"));
			messageInfo.setHasNewMessage(jsonObject.optInt("if_have_new_msg", 0));
		} catch (JSONException e) {
			GameLogger.logError(e.toString());
			e.printStackTrace();
			messageInfo = null;
		}

		return messageInfo;
	}
}
