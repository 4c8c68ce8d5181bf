/*
 * Builds a PayOrderInfo from an order reply whose layout depends on the shared static
 * GameSdkManager.themeId: layout 1 keeps order_info, sign and sign_type at the root, and layout 2
 * wraps them in "data" behind a code check.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.GameLogger;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.game.model.PayOrderInfo;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/** 下单之返回PayOrderInfo信息 */
public class OrderInfoParser implements ResponseParser {

	@Override
	public Object parse(String json) {
		return parseOrderInfo(json);
	}

	/**
	 * Returns null on malformed JSON, on a missing field, when themeId is neither 1 nor 2, or
	 * when a type-2 reply's code isn't 1.
	 */
	public PayOrderInfo parseOrderInfo(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			PayOrderInfo payOrderInfo = new PayOrderInfo();

			// themeId is read on every call, so it must hold the right layout before a reply is
			// parsed; the same JSON can succeed under one value and fail under the other.
			if (GameSdkManager.themeId == 1) {
				// 字段直接返回
				payOrderInfo.setOrderInfo(jsonObject.getString("order_info"));
				payOrderInfo.setSign(jsonObject.getString("sign"));
				payOrderInfo.setSignType(jsonObject.getString("sign_type"));
				return payOrderInfo;
			} else if (GameSdkManager.themeId == 2) {
				// 多了一个code字段，实际内容在data字段里
				int code = jsonObject.optInt("code");
				if (1 == code) {
					jsonObject = jsonObject.getJSONObject("data");
					payOrderInfo.setOrderInfo(jsonObject.getString("order_info"));
					payOrderInfo.setSign(jsonObject.getString("sign"));
					payOrderInfo.setSignType(jsonObject.getString("sign_type"));
					return payOrderInfo;
				}
			}
		} catch (JSONException e) {
			GameLogger.logException(e);
		}
		return null;
	}
}
