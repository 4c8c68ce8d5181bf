/*
 * Reads code and message from a payment-query reply into a PayQueryInfo and, when code is "0",
 * copies the transaction fields from the nested "data" object.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.GameLogger;
import com.veldezo.shoumeng.sdk.game.model.PayQueryInfo;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付查询返回的结果
 */
public class PayQueryParser implements ResponseParser {

	@Override
	public Object parse(String json) {
		return parsePayQuery(json);
	}

	/**
	 * 解析支付查询返回的结果
	 */
	public PayQueryInfo parsePayQuery(String json) {

		PayQueryInfo info = null;
		try {
			JSONObject jsonObject = new JSONObject(json);

			info = new PayQueryInfo();
			// code is compared as a string; an absent code becomes an empty string, which skips
			// the data block but still returns an object.
			String code = jsonObject.optString("code");
			info.setResultCode(code);
			info.setMessage(jsonObject.optString("message"));

			if ("0".equals(code)) {
				// Here "data" is required, while each field inside it defaults to an empty string.
				JSONObject data = jsonObject.getJSONObject("data");
				info.setSign(data.optString("sign"));
				info.setAppid(data.optString("appid"));
				info.setCusid(data.optString("cusid"));
				info.setPayInfo(data.optString("payinfo"));
				info.setReqsn(data.optString("reqsn"));
				info.setTrxid(data.optString("trxid"));
				info.setTrxStatus(data.optString("trxstatus"));
				info.setRetCode(data.optString("retcode"));
			}
		} catch (JSONException e) {
			GameLogger.logException(e);
			info = null;
		}

		return info;
	}

}
