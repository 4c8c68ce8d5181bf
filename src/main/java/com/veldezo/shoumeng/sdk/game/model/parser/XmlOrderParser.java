/*
 * Copies code, message, xml, order_id and result from the root of a JSON reply into an
 * XmlOrderInfo.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.model.XmlOrderInfo;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/** Xml下单订单解析类 */

public class XmlOrderParser implements ResponseParser {

	@Override
	public Object parse(String json) {
		return parseXmlOrder(json);
	}

	/**
	 * 解析XML下单返回结果
	 */
	public XmlOrderInfo parseXmlOrder(String json) {
		XmlOrderInfo xmlOrderInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(json);

			xmlOrderInfo = new XmlOrderInfo();
			// Every key is optional: absent numbers become 0 and absent strings empty, so a reply
			// of {} gives code 0 and result 0; only malformed JSON returns null.
			xmlOrderInfo.setCode(jsonObject.optInt("code"));
			xmlOrderInfo.setMessage(jsonObject.optString("message"));
			xmlOrderInfo.setXml(jsonObject.optString("xml"));
			xmlOrderInfo.setOrderId(jsonObject.optString("order_id"));
			xmlOrderInfo.setResult(jsonObject.optInt("result"));
		} catch (JSONException e) {
			xmlOrderInfo = null;
		}

		return xmlOrderInfo;
	}
}
