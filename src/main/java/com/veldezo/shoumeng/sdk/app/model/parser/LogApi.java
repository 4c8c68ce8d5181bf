/*
 * Parses a log upload response into a LogResult with its code and message.
 */
package com.veldezo.shoumeng.sdk.app.model.parser;

import com.veldezo.shoumeng.sdk.app.model.LogResult;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/** 解析日志上报的返回结果：{"code":0,"message":"ok"} */
public class LogApi implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parseLogResult(text);
	}

	/**
	 * The result is null when the text is not JSON or has no int code; a missing message becomes
	 * an empty string.
	 */
	public LogResult parseLogResult(String text) {
		LogResult logResult = null;
		try {
			JSONObject json = new JSONObject(text);
			logResult = new LogResult();
			logResult.setCode(json.getInt("code"));
			logResult.setMessage(json.optString("message"));
		} catch (JSONException e) {
			logResult = null;
		}
		return logResult;
	}

}
