/*
 * Reads the integer "code" and string "message" from the root of a JSON reply into an ApiResult.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.model.ApiResult;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/** 状态与消息 */
public class CodeMessageParser implements ResponseParser {

	@Override
	public Object parse(String json) {
		return parseCodeMessage(json);
	}

	/**
	 * 解析流程<br>
	 * 1 通过JSONObject获取整个JSONObject对象<br>
	 * 2 在获取状态和消息体<br>
	 */
	public ApiResult parseCodeMessage(String json) {
		ApiResult apiResult = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			int status = jsonObject.getInt("code");
			String msg = jsonObject.getString("message");
			// Built only after both keys are read; a missing key or malformed JSON returns null
			// and logs nothing.
			apiResult = new ApiResult(status, msg);

		} catch (JSONException e) {
		}
		return apiResult;
	}

}
