/*
 * Parses the real-name verification response into its flag and message.
 */
package com.veldezo.shoumeng.sdk.app.model.parser;

import com.veldezo.shoumeng.sdk.app.model.IdVerifyResult;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/** 解析实名认证结果：{"verify_flag":"yes","message":"..."} */
public class IdVerifyApi implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parseIdVerify(text);
	}

	/**
	 * The result is null when the text is not JSON or lacks verify_flag; a missing message becomes
	 * an empty string.
	 */
	public IdVerifyResult parseIdVerify(String text) {
		IdVerifyResult idVerifyResult = null;
		try {
			JSONObject json = new JSONObject(text);
			idVerifyResult = new IdVerifyResult();
			idVerifyResult.setVerifyFlag(json.getString("verify_flag"));
			idVerifyResult.setMessage(json.optString("message"));
		} catch (JSONException e) {
			idVerifyResult = null;
		}
		return idVerifyResult;
	}

}
