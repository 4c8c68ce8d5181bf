/*
 * Fills a UserInfo with profile fields from the "user" object of a JSON response; parse delegates
 * here.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.model.UserInfo;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoParser implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parseUserInfo(text);
	}

	public UserInfo parseUserInfo(String text) {
		UserInfo userInfo = null;
		try {
			JSONObject json = new JSONObject(text);
			JSONObject user = json.getJSONObject("user");
			// The UserInfo is created only after "user" is found, so a missing object or malformed
			// text prints the stack trace and returns null. The fields read afterwards are
			// optional and default to empty strings or 0.
			userInfo = new UserInfo();
			userInfo.setLoginAccount(user.optString("LOGIN_ACCOUNT"));
			userInfo.setNickName(user.optString("NICK_NAME"));
			userInfo.setLevel(user.optInt("LEVEL"));
			userInfo.setCoin(user.optInt("COIN"));
			userInfo.setIcon(user.optString("ICON"));
			userInfo.setScore(user.optInt("SCORE"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userInfo;
	}

}
