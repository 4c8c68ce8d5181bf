/*
 * Reads the register, login and pay switches from the "data" object of a JSON reply into a
 * RegisterSwitchInfo.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.GameLogger;
import com.veldezo.shoumeng.sdk.game.model.RegisterSwitchInfo;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求获取注册开关
 */
public class RegisterSwitchParser implements ResponseParser {

	@Override
	public Object parse(String json) {
		return parseRegisterSwitch(json);
	}

	/**
	 * 解析所有开关
	 */
	public RegisterSwitchInfo parseRegisterSwitch(String json) {
		RegisterSwitchInfo switchInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			// data itself is required; without it the method returns null.
			JSONObject data = jsonObject.getJSONObject("data");

			switchInfo = new RegisterSwitchInfo();

			// Each switch is kept as a string and defaults to "1" when absent, so a data object
			// with no keys yields all three switches as "1".
			switchInfo.setAllowRegister(data.optString("ALLOW_REGISTER", "1"));
			switchInfo.setAllowLogin(data.optString("ALLOW_LOGIN", "1"));
			switchInfo.setAllowPay(data.optString("ALLOW_PAY", "1"));
		} catch (JSONException e) {
			GameLogger.logError(e.toString());
			e.printStackTrace();
			switchInfo = null;
		}
		return switchInfo;
	}
}
