/*
 * Maps a JSON payment response onto a PayResult; parse delegates here.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.model.PayResult;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultParser implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parsePayResult(text);
	}

	public PayResult parsePayResult(String text) {
		PayResult payResult = null;
		try {
			JSONObject json = new JSONObject(text);
			payResult = new PayResult();
			// Every field is optional: missing code and result become 0, and missing strings
			// become empty. Null is returned only when the text is not a JSON object, and nothing
			// is logged in that case.
			payResult.setCode(json.optInt("code"));
			payResult.setMessage(json.optString("message"));
			payResult.setXml(json.optString("xml"));
			payResult.setTn(json.optString("tn"));
			payResult.setResult(json.optInt("result"));
		} catch (JSONException e) {
			payResult = null;
		}
		return payResult;
	}

}
