/*
 * Reads the integer "result" and string "message" from the root of a JSON reply into a ResultInfo,
 * the same keys ResultMessageParser reads.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.model.ResultInfo;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果解析器，对应的类：ResultInfo
 */
public class ResultParser implements ResponseParser {

	@Override
	public Object parse(String json) {
		return parseResult(json);
	}

	/**
	 * 解析结果
	 */
	public ResultInfo parseResult(String json) {
		ResultInfo resultMessage = null;

		try {
			// Created before the JSON is parsed, but replaced with null if either key is missing
			// or the text is malformed.
			resultMessage = new ResultInfo();

			JSONObject jsonObject = new JSONObject(json);
			resultMessage.setResult(jsonObject.getInt("result"));
			resultMessage.setMessage(jsonObject.getString("message"));
		} catch (JSONException e) {
			resultMessage = null;
		}

		return resultMessage;
	}
}
