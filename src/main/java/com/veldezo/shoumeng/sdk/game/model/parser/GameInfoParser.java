/*
 * Parses the game activation response into an ActivateResult. URLs, SMS patterns and service
 * contact fields are optional. Each entry of the "payways" array becomes a PayWayInfo, and only
 * entries that pass PayFactory.isSupportedPayway are kept; parse delegates here.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.GameLogger;
import com.veldezo.shoumeng.sdk.game.model.ActivateResult;
import com.veldezo.shoumeng.sdk.game.payment.PayFactory;
import com.veldezo.shoumeng.sdk.game.payment.view.PayWayInfo;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameInfoParser implements ResponseParser {

	@Override
	public Object parse(String responseText) {
		return parseGameInfo(responseText);
	}

	/**
	 * Returns null on any JSONException, and a half-filled ActivateResult is discarded. The only
	 * required keys are "payways" and, in each entry, NAME, CODE, TAG and RANK.
	 */
	public ActivateResult parseGameInfo(String responseText) {

		ActivateResult gameInfo = null;
		try {
			JSONObject jsonGameInfo = new JSONObject(responseText);
			gameInfo = new ActivateResult();
			gameInfo.setRegisterUrl(jsonGameInfo.optString("register_url"));
			gameInfo.setLoginUrl(jsonGameInfo.optString("login_url"));
			gameInfo.setGameName(jsonGameInfo.optString("game_name"));
			// Optional strings default to empty through optString, with these exceptions:
			// min_amount becomes 6 when absent, sms_register stays null, and is_share is given ""
			// explicitly.
			gameInfo.setMinAmount(jsonGameInfo.optInt("min_amount", 6));
			gameInfo.setSmsPattern1(jsonGameInfo.optString("sms_pattern1"));
			gameInfo.setSmsPattern2(jsonGameInfo.optString("sms_pattern2"));
			gameInfo.setSmsRegister(jsonGameInfo.optString("sms_register", null));
			gameInfo.setServiceQq(jsonGameInfo.optString("service_qq"));
			gameInfo.setServicePhone(jsonGameInfo.optString("service_phone"));
			gameInfo.setServiceEmail(jsonGameInfo.optString("service_email"));
			gameInfo.setServiceTime(jsonGameInfo.optString("service_time"));
			gameInfo.setServiceWechat(jsonGameInfo.optString("service_wechat"));
			gameInfo.setIsShare(jsonGameInfo.optString("is_share", ""));
			// Supported entries keep the server's array order. RANK is stored on each entry, but
			// nothing here sorts by it.
			List<PayWayInfo> paywayInfoList = new ArrayList<PayWayInfo>();
			JSONArray payway = jsonGameInfo.getJSONArray("payways");
			for (int i = 0; i < payway.length(); i++) {
				JSONObject jPayway = payway.getJSONObject(i);
				PayWayInfo pw = new PayWayInfo();
				pw.setName(jPayway.getString("NAME"));
				pw.setCode(jPayway.getString("CODE"));
				pw.setTag(jPayway.getInt("TAG"));
				pw.setRank(jPayway.getInt("RANK"));
				// The icon file name is built from the code, so CODE "alipay" gives
				// "icon_pay_alipay.png"; an entry with an unsupported code never reaches the list.
				pw.setIcon("icon_pay_" + pw.getCode() + ".png");

				// 只保留支持的支付方式
				if (PayFactory.isSupportedPayway(pw.getCode())) {
					paywayInfoList.add(pw);
				}
			}
			// A bad entry, such as one missing NAME, throws before this line, so supported entries
			// parsed before it are lost as well.
			gameInfo.setPaywayInfoList(paywayInfoList);
		} catch (JSONException e) {
			GameLogger.logError(e.toString());
			e.printStackTrace();
			gameInfo = null;
		}
		return gameInfo;
	}

}
