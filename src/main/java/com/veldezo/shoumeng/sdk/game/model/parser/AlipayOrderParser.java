/*
 * Turns a JSON order response into an AlipayOrder, and returns null if a required key is missing
 * or has the wrong type, or if a URL-encoded field cannot be decoded; parse delegates here.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.GameLogger;
import com.veldezo.shoumeng.sdk.game.model.AlipayOrder;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayOrderParser implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parseAlipayOrder(text);
	}

	public AlipayOrder parseAlipayOrder(String content) {
		AlipayOrder alipayOrder = null;
		try {
			JSONObject json = new JSONObject(content);
			alipayOrder = new AlipayOrder();
			// order_id is read twice, into orderId and again at the orderNo step, and sign_data
			// likewise fills both signData and signDataAgain, so each pair holds the same value.
			alipayOrder.setOrderId(json.getString("order_id"));
			alipayOrder.setResult(json.getInt("result"));
			alipayOrder.setSignData(json.getString("sign_data"));
			alipayOrder.setToken(json.getString("token"));
			alipayOrder.setMerchantUserId(json.getString("merchantUserId"));
			// merchantMobile is the only optional key and becomes an empty string when absent; a
			// missing one of the other keys throws JSONException and nulls the whole result.
			alipayOrder.setMerchantMobile(json.optString("merchantMobile", ""));
			alipayOrder.setMerchantNum(json.getString("merchantNum"));
			// merchantRemark, tradeName and tradeDescription arrive URL-encoded and are decoded as
			// UTF-8, so "a%20b" and "a+b" both become "a b".
			alipayOrder.setMerchantRemark(URLDecoder.decode(
					json.getString("merchantRemark"), "UTF-8"));
			alipayOrder.setOrderNo(json.getString("order_id"));
			alipayOrder.setTradeName(URLDecoder.decode(
					json.getString("tradeName"), "UTF-8"));
			alipayOrder.setTradeDescription(URLDecoder.decode(
					json.getString("tradeDescription"), "UTF-8"));
			alipayOrder.setTradeTime(json.getString("tradeTime"));
			alipayOrder.setTradeAmount(json.getInt("tradeAmount"));
			alipayOrder.setCurrency(json.getString("currency"));
			alipayOrder.setNotifyUrl(json.getString("notifyUrl"));
			alipayOrder.setSignDataAgain(json.getString("sign_data"));

		} catch (JSONException e) {
			GameLogger.logException(e);
			alipayOrder = null;
		} catch (UnsupportedEncodingException e) {
			GameLogger.logException(e);
			alipayOrder = null;
		}
		return alipayOrder;
	}

}
