/*
 * Maps a card-binding JSON reply onto CardBindInfo in two levels: top-level status and message
 * fields, then fields from JSON text nested under "extend". No key is required and absent ones get
 * fixed defaults, but malformed JSON or a present value of the wrong type, such as a non-numeric
 * status, makes the method return null.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.GameLogger;
import com.veldezo.shoumeng.sdk.game.model.CardBindInfo;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONObject;

public class CardBindParser implements ResponseParser {
	@Override
	public Object parse(String json) {
		return parseCardBind(json);
	}

	/**
	 * 解析卡绑定返回结果
	 */
	public CardBindInfo parseCardBind(String json) {
		CardBindInfo cardBindInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			cardBindInfo = new CardBindInfo();

			// 一级
			int status = jsonObject.has("status") ? jsonObject.getInt("status") : -1;
			cardBindInfo.setStatus(status);
			// The "msg" key fills the message, while the separate "message" key below fills the
			// server message.
			String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
			cardBindInfo.setMessage(msg);

			String cardNo = jsonObject.has("cardNo") ? jsonObject.getString("cardNo") : "";
			cardBindInfo.setCardNo(cardNo);

			int errorCode = jsonObject.has("errorCode") ? jsonObject.getInt("errorCode") : -1;
			cardBindInfo.setErrorCode(errorCode);

			String errorMsg = jsonObject.has("errorMsg") ? jsonObject.getString("errorMsg") : "";
			cardBindInfo.setErrorMsg(errorMsg);

			String message = jsonObject.has("message") ? jsonObject.getString("message") : "";
			cardBindInfo.setServerMessage(message);

			// An absent result defaults to -5, unlike status and errorCode, which default to -1.
			int result = jsonObject.has("result") ? jsonObject.getInt("result") : -5;
			cardBindInfo.setResultCode(result);

			// 二级
			String extend = jsonObject.has("extend") ? jsonObject.getString("extend") : "";
			// "extend" holds JSON as a string, so it is parsed a second time; a missing or empty
			// value skips this level and its four fields stay unset.
			if (!extend.equals("")) {
				// Text that isn't valid JSON throws here, and the catch discards the top-level
				// fields already read, returning null.
				JSONObject jsonObj = new JSONObject(extend);
				String content = jsonObj.has("content") ? jsonObj.getString("content") : "";
				cardBindInfo.setContent(content);

				String merchantId = jsonObj.has("merchantId") ? jsonObj.getString("merchantId") : "";
				cardBindInfo.setMerchantId(merchantId);

				String tokenid = jsonObj.has("tokenid") ? jsonObj.getString("tokenid") : "";
				cardBindInfo.setTokenId(tokenid);

				String tn = jsonObj.has("tn") ? jsonObj.getString("tn") : "";
				cardBindInfo.setTn(tn);
			}

		} catch (Exception e) {
			GameLogger.logError(e.toString());
			cardBindInfo = null;
		}
		return cardBindInfo;
	}
}
