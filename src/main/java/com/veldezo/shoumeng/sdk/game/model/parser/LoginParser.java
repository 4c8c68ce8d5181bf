/*
 * Parses a login response into a UserInfo. "result" and "message" are required, and the session
 * fields are read only when result is 1; parse delegates here.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.GameLogger;
import com.veldezo.shoumeng.sdk.game.model.UserInfo;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginParser implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parseLogin(text);
	}

	public UserInfo parseLogin(String responseText) {
		UserInfo loginStatus = null;
		try {
			JSONObject jsonLoginStatus = new JSONObject(responseText);
			loginStatus = new UserInfo();
			loginStatus.setResult(jsonLoginStatus.getInt("result"));
			loginStatus.setMessage(jsonLoginStatus.getString("message"));
			// Any other result code returns a UserInfo that carries only result and message, with
			// its other fields left at their defaults.
			if (loginStatus.getResult() == 1) {
				loginStatus.setUserId(jsonLoginStatus.optInt("ID", 0));
				// On success, LOGIN_ACCOUNT, SESSION_ID, TIME_STAMP and VERIFY are required, and
				// if one is missing the whole result becomes null; ID falls back to 0.
				loginStatus.setLoginAccount(jsonLoginStatus.getString("LOGIN_ACCOUNT"));
				loginStatus.setSessionId(jsonLoginStatus.getString("SESSION_ID"));
				loginStatus.setTimeStamp(jsonLoginStatus.getLong("TIME_STAMP"));
				// The VERIFY value is stored through setSign.
				loginStatus
						.setSign(jsonLoginStatus.getString("VERIFY"));
				// PHONE and EMAIL stay null when absent, while NICK_NAME falls back to an empty
				// string.
				loginStatus.setPhone(jsonLoginStatus
						.optString("PHONE", null));
				loginStatus.setEmail(jsonLoginStatus
						.optString("EMAIL", null));
				loginStatus.setNickName(jsonLoginStatus
						.optString("NICK_NAME", ""));
			}
		} catch (JSONException e) {
			GameLogger.logError(e.toString());
			e.printStackTrace();
			loginStatus = null;
		}
		return loginStatus;
	}

}
