/*
 * Turns the statistics configuration response into one ThirdStatChannelConfig per element of its
 * data array, in order. Each field is copied with optString, so missing fields become empty
 * strings instead of failing the parse.
 */
package com.veldezo.shoumeng.sdk.app.model.parser;

import com.veldezo.shoumeng.sdk.app.model.ThirdStatChannelConfig;
import com.veldezo.shoumeng.sdk.app.model.ThirdStatConfigResult;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析第三方统计的渠道配置：{"data":[{"platform_name","status","register_status","login_status",
 * "pay_status","params":[{"key","value"}]}]}
 */
public class ThirdStatConfigApi implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parseThirdStatConfig(text);
	}

	/**
	 * data must be an array and each element an object, otherwise the whole parse returns null
	 * rather than a partial list; an empty array gives a result with an empty list.
	 */
	public ThirdStatConfigResult parseThirdStatConfig(String text) {
		ThirdStatConfigResult result = null;
		try {
			JSONObject json = new JSONObject(text);
			JSONArray data = json.getJSONArray("data");
			List<ThirdStatChannelConfig> list = new ArrayList<ThirdStatChannelConfig>();
			for (int i = 0; i < data.length(); i++) {
				JSONObject item = data.getJSONObject(i);
				ThirdStatChannelConfig config = new ThirdStatChannelConfig();
				config.setPlatformName(item.optString("platform_name"));
				config.setStatus(item.optString("status"));
				config.setRegisterStatus(item.optString("register_status"));
				config.setLoginStatus(item.optString("login_status"));
				config.setPayStatus(item.optString("pay_status"));
				// 参数列表，每项为 key 和 value
				List<Map<String, String>> params = new ArrayList<Map<String, String>>();
				// params is optional: when it is missing or not an array the entry keeps an empty
				// list, so the list set on the config is never null.
				JSONArray jParams = item.optJSONArray("params");
				if (jParams != null) {
					for (int j = 0; j < jParams.length(); j++) {
						// A params element that is not an object throws here and, like any other
						// error, turns the whole result into null.
						JSONObject jParam = jParams.getJSONObject(j);
						// Each param gets its own two-key map, so a key that repeats across params
						// stays in separate maps, in order.
						Map<String, String> param = new HashMap<String, String>();
						param.put("key", jParam.optString("key"));
						param.put("value", jParam.optString("value"));
						params.add(param);
					}
				}
				config.setParams(params);
				list.add(config);
			}
			result = new ThirdStatConfigResult();
			result.setData(list);
		} catch (JSONException e) {
			result = null;
		}
		return result;
	}

}
