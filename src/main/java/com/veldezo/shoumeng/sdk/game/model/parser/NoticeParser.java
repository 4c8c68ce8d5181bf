/*
 * Fills a GameNotice from the "data" object of a JSON reply.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.GameLogger;
import com.veldezo.shoumeng.sdk.game.model.GameNotice;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONObject;

public class NoticeParser implements ResponseParser {

	@Override
	public Object parse(String json) {
		return parseNotice(json);
	}

	public GameNotice parseNotice(String json) {
		// Created up front and replaced with null on failure.
		GameNotice notice = new GameNotice();

		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONObject data = jsonObject.getJSONObject("data");

			// All six keys are required, and ID and POST_TYPE must be integers; because any
			// Exception is caught, every failure returns null rather than a partly filled notice.
			notice.setId(data.getInt("ID"));
			notice.setTitle(data.getString("TITLE"));
			notice.setContent(data.getString("CONTENT"));
			notice.setOverTime(data.getString("OVER_TIME"));
			notice.setPublishTime(data.getString("PUBLISH_TIME"));
			notice.setPostType(data.getInt("POST_TYPE"));

		} catch (Exception e) {
			GameLogger.logError(e.toString());
			notice = null;
		}
		return notice;
	}
}
