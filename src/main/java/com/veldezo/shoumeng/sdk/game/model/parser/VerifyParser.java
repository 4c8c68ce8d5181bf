/*
 * Logs the raw text at debug level, then parses the verification response into a VerifyResult;
 * parse delegates here.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.GameLogger;
import com.veldezo.shoumeng.sdk.game.model.VerifyResult;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyParser implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parseVerify(text);
	}

	public VerifyResult parseVerify(String text) {
		GameLogger.logDebug("response = " + text);
		VerifyResult verifyAndModifyResult = new VerifyResult();
		try {
			JSONObject json = new JSONObject(text);
			// result and message are required. If either is missing, or the text is malformed, the
			// stack trace is printed and null is returned instead of the prepared object.
			verifyAndModifyResult.setResult(json.getInt("result"));
			verifyAndModifyResult.setMessage(json.getString("message"));
			// email and phone become empty strings when their keys are absent.
			verifyAndModifyResult.setEmail(json.has("email") ? json.getString("email") : "");
			verifyAndModifyResult.setPhone(json.has("phone") ? json.getString("phone") : "");
			return verifyAndModifyResult;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
