/*
 * Turns the "data" array of a JSON reply into a list of PayWayInfo, one per array element, kept in
 * array order.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import java.util.ArrayList;
import java.util.List;

import com.veldezo.shoumeng.sdk.game.payment.view.PayWayInfo;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取支付渠道
 */
public class PayWayListParser implements ResponseParser {

	@Override
	public Object parse(String json) {
		return parsePayWayList(json);
	}

	/**
	 * 解析支付渠道信息
	 */
	public List<PayWayInfo> parsePayWayList(String json) {
		List<PayWayInfo> payWayList = null;
		try {
			payWayList = new ArrayList<PayWayInfo>();
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			PayWayInfo payWayInfo = null;

			// An empty array gives an empty list; an element that is missing NAME, CODE, TAG or
			// RANK, or isn't an object, throws and nulls the whole list instead of skipping that
			// entry.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject dataObject = jsonArray.getJSONObject(i);
				// The icon file name is derived from CODE; for example, CODE "abc" gives
				// "icon_pay_abc.png".
				payWayInfo = new PayWayInfo();
				// 名称
				payWayInfo.setName(dataObject.getString("NAME"));
				// Code
				payWayInfo.setCode(dataObject.getString("CODE"));
				// tag
				payWayInfo.setTag(dataObject.getInt("TAG"));
				// rank
				payWayInfo.setRank(dataObject.getInt("RANK"));
				// 图标文件名
				payWayInfo.setIcon("icon_pay_" + payWayInfo.getCode() + ".png");

				payWayList.add(payWayInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			payWayList = null;
		}
		return payWayList;
	}
}
