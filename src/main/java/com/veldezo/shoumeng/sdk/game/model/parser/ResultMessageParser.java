/*
 * Reads the integer "result" and string "message" from the root of a JSON reply into a
 * ResultMessageInfo.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.model.ResultMessageInfo;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析返回的结果和message
 */
public class ResultMessageParser implements ResponseParser {

	@Override
	public Object parse(String json) {
		return parseResultMessage(json);
	}

	/**
	 * 解析结果和消息
	 */
	public ResultMessageInfo parseResultMessage(String json) {

		ResultMessageInfo resultMessage = null;

		try {
			JSONObject jsonObject = new JSONObject(json);
			resultMessage = new ResultMessageInfo();
			// Both keys are required; either one missing, or malformed JSON, returns null instead
			// of a partly filled object.
			resultMessage.setResult(jsonObject.getInt("result"));
			resultMessage.setMessage(jsonObject.getString("message"));
		} catch (JSONException e) {
			e.printStackTrace();
			resultMessage = null;
		}

		return resultMessage;
	}
}
