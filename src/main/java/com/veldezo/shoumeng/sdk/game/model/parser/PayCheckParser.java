/*
 * Builds an OrderCheckResult from a payment-check reply, choosing the layout from the shared
 * static GameSdkManager.themeId at each call; only a successful reply yields an object, and every
 * other path returns null.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.GameLogger;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.game.model.OrderCheckResult;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付校验结果解析器，按服务端返回格式(1或2)解析
 */
public class PayCheckParser implements ResponseParser {

	@Override
	public Object parse(String json) {
		return parsePayCheck(json);
	}

	/**
	 * 解析支付校验返回结果<br>
	 * 1: 字段直接在根对象中<br>
	 * 2: 用code字段判断，内容在data字段里<br>
	 */
	public OrderCheckResult parsePayCheck(String json) {
		OrderCheckResult result = null;
		try {
			// Allocated before parsing but discarded on every failure path.
			result = new OrderCheckResult();
			JSONObject jsonObject = new JSONObject(json);
			GameLogger.logDebug("now支付返回参数=" + jsonObject.toString());

			if (GameSdkManager.themeId == 1) {
				// Layout 1 signals success with "result" and layout 2 with "code"; either key
				// missing throws and returns null, and a value other than 1 falls through to null.
				int code = jsonObject.getInt("result");
				if (code == 1) {
					result.setOrderId(jsonObject.getString("order_id"));
					result.setCheckMsg(jsonObject.getString("check_msg"));
					return result;
				}
			} else if (GameSdkManager.themeId == 2) {
				int code = jsonObject.getInt("code");
				if (code == 1) {
					JSONObject data = jsonObject.getJSONObject("data");
					result.setOrderId(data.getString("order_id"));
					result.setCheckMsg(data.getString("check_msg"));
					return result;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}
}
