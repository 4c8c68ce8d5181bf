/*
 * Reads code and message from the root of a JSON reply into an OrderDetailInfo and, when code is
 * 0, the order fields from the nested "data" object.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.model.OrderDetailInfo;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailParser implements ResponseParser {

	@Override
	public Object parse(String json) {
		return parseOrderDetail(json);
	}

	/**
	 * 解析订单详情
	 */
	public OrderDetailInfo parseOrderDetail(String json) {

		OrderDetailInfo orderDetailInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(json);

			orderDetailInfo = new OrderDetailInfo();
			orderDetailInfo.setCode(jsonObject.optInt("code"));
			orderDetailInfo.setMessage(jsonObject.optString("message"));

			// optInt turns an absent code into 0, so a reply without code is treated as success;
			// for example {"message":"x"} then fails on the missing data and returns null.
			if (jsonObject.optInt("code") == 0) {
				JSONObject data = jsonObject.getJSONObject("data");
				// Inside data every field is optional and becomes an empty string when absent.
				orderDetailInfo.setOrderId(data.optString("order_id"));
				orderDetailInfo.setUserId(data.optString("user_id"));
				orderDetailInfo.setOrderDateTime(data.optString("order_date_time"));
				orderDetailInfo.setReceiveUrl(data.optString("receive_url"));
				orderDetailInfo.setMerchantId(data.optString("merchant_id"));
				orderDetailInfo.setProductName(data.optString("product_name"));
				orderDetailInfo.setSignSrc(data.optString("sign_src"));
				orderDetailInfo.setSign(data.optString("sign"));
			}
		} catch (JSONException e) {
			orderDetailInfo = null;
		}

		return orderDetailInfo;
	}

}
