/*
 * Reads result, token_id and mechant_id from a JSON response into a PayTokenResult; parse
 * delegates here.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.model.PayTokenResult;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONObject;

public class PayTokenParser implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parsePayToken(text);
	}

	public PayTokenResult parsePayToken(String text) {
		PayTokenResult payTokenResult = new PayTokenResult();
		try {
			JSONObject json = new JSONObject(text);
			payTokenResult.setResult(json.optInt("result"));
			payTokenResult.setTokenId(json.optString("token_id"));
			payTokenResult.setMerchantId(json.optString("mechant_id"));
		} catch (Exception e) {
			payTokenResult = null;
		}
		return payTokenResult;
	}

}
