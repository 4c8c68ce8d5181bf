/*
 * Parses a report response into a ReportResult with its code and message.
 */
package com.veldezo.shoumeng.sdk.app.model.parser;

import com.veldezo.shoumeng.sdk.app.model.ReportResult;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/** 解析上报接口的返回结果：{"code":0,"message":"ok"} */
public class ReportResultParser implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parseReportResult(text);
	}

	/**
	 * The result is null when the text is not JSON or has no int code; a missing message becomes
	 * an empty string.
	 */
	public ReportResult parseReportResult(String text) {
		ReportResult reportResult = null;
		try {
			JSONObject json = new JSONObject(text);
			reportResult = new ReportResult();
			reportResult.setCode(json.getInt("code"));
			reportResult.setMessage(json.optString("message"));
		} catch (JSONException e) {
			reportResult = null;
		}
		return reportResult;
	}

}
