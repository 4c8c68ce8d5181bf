/*
 * Reads the integer "result" and string "order_id" from the root of a JSON reply into an
 * OrderResultInfo.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.model.OrderResultInfo;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回的下单结果解析器
 */
public class OrderResultParser implements ResponseParser {

	@Override
	public Object parse(String json) {
		return parseOrderResult(json);
	}

	public OrderResultInfo parseOrderResult(String json) {
		OrderResultInfo result = null;

		try {
			JSONObject jsonObject = new JSONObject(json);
			result = new OrderResultInfo();
			// Both keys are required; a missing one or malformed JSON returns null instead of a
			// half-filled object.
			result.setResult(jsonObject.getInt("result"));
			result.setOrderId(jsonObject.getString("order_id"));
		} catch (JSONException e) {
			result = null;
		}
		return result;
	}
}
