/*
 * Turns a JSON reply into a MessageListInfo holding a result code, a message and, on success, a
 * list of MessageItem entries built from the "records" array.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import java.util.ArrayList;

import com.veldezo.shoumeng.sdk.game.model.MessageListInfo;
import com.veldezo.shoumeng.sdk.game.model.MessageListInfo.MessageItem;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageListParser implements ResponseParser {

	@Override
	public Object parse(String json) {
		return parseMessageList(json);
	}

	/**
	 * 解析消息列表
	 */
	public MessageListInfo parseMessageList(String json) {

		MessageListInfo result = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			result = new MessageListInfo();

			// optInt gives 0 when result is absent, which counts as failure below.
			result.setResult(jsonObject.optInt("result"));
			result.setMessage(jsonObject.optString("message"));
			ArrayList<MessageItem> itemList = new ArrayList<MessageListInfo.MessageItem>();
			// Only a result of 1 sets the list; otherwise it is never set on the returned object.
			if (1 == result.getResult()) {
				JSONArray array = jsonObject.optJSONArray("records");
				// A missing records array still sets an empty list rather than none.
				if (null != array) {
					for (int i = 0; i < array.length(); i++) {

						// Each field is optional and becomes an empty string when absent; an
						// element that isn't an object makes optJSONObject return null, and the
						// resulting exception nulls the whole result.
						MessageItem item = new MessageItem();
						// 游戏ID
						item.setGameId(array.optJSONObject(i).optString("GAME_ID"));
						item.setGameName(array.optJSONObject(i).optString("GAME_NAME"));
						item.setContent(array.optJSONObject(i).optString("CONTENT"));
						item.setAddTime(array.optJSONObject(i).optString("ADD_TIME"));
						item.setIsNew(array.optJSONObject(i).optString("ISNEW"));
						item.setState(array.optJSONObject(i).optString("STATE"));
						item.setTitle(array.optJSONObject(i).optString("TITLE"));

						itemList.add(item);
					}
				}
				result.setMessageList(itemList);
			}

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}
}
