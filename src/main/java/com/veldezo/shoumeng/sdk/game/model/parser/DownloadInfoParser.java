/*
 * Fills a DownloadInfo from the "data" object of a JSON reply, reading six fields as strings.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.model.DownloadInfo;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadInfoParser implements ResponseParser {

	@Override
	public Object parse(String json) {
		return parseDownloadInfo(json);
	}

	/**
	 * 解析下载信息
	 */
	public DownloadInfo parseDownloadInfo(String json) {

		// Created before parsing but replaced with null on failure, so callers get either a fully
		// filled object or null.
		DownloadInfo downloadResult = new DownloadInfo();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONObject result = jsonObject.getJSONObject("data");

			// All six keys are required; a single missing one nulls the whole result.
			downloadResult.setId(result.getString("ID"));
			downloadResult.setVersionCode(result.getString("VERSION_CODE"));
			downloadResult.setVersionName(result.getString("VERSION_NAME"));
			downloadResult.setVersionTime(result.getString("VERSION_TIME"));
			downloadResult.setDownloadUrl(result.getString("DOWNLOAD_URL"));
			downloadResult.setWorkVersionCode(result.getString("WORK_VERSION_CODE"));

		} catch (JSONException e) {
			downloadResult = null;
		}

		return downloadResult;
	}
}
