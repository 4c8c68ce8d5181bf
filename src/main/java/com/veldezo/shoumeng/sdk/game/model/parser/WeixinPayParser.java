/*
 * Extracts the payment request fields from the "data" object of a JSON response when "result" is
 * 1; parse delegates here.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.model.WeixinPayResult;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinPayParser implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parseWeixinPay(text);
	}

	public WeixinPayResult parseWeixinPay(String text) {

		try {
			WeixinPayResult weixinPayResult = new WeixinPayResult();
			JSONObject json = new JSONObject(text);
			// Any other result value falls through to return null, as do malformed text and a
			// missing "data" object.
			if (json.getInt("result") == 1) {
				JSONObject data = json.getJSONObject("data");
				// All seven fields are required. One missing key prints the stack trace and
				// returns null, so a returned object has every field set.
				weixinPayResult.setAppId(data.getString("appid"));
				weixinPayResult.setNonceStr(data.getString("noncestr"));
				weixinPayResult.setPackage(data.getString("package"));
				weixinPayResult.setPartnerId(data.getString("partnerid"));
				weixinPayResult.setPrepayId(data.getString("prepayid"));
				weixinPayResult.setTimestamp(data.getString("timestamp"));
				weixinPayResult.setSign(data.getString("sign"));
				return weixinPayResult;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
