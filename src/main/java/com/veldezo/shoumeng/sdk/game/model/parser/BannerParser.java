/*
 * Builds a BannerInfo from a JSON reply: the result code from the root, banner fields from the
 * nested "data" object; parse() just delegates to parseBanner.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.GameLogger;
import com.veldezo.shoumeng.sdk.game.model.BannerInfo;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取banner信息
 */
public class BannerParser implements ResponseParser {

	@Override
	public Object parse(String json) {
		return parseBanner(json);
	}

	/**
	 * 解析图片信息
	 */
	public BannerInfo parseBanner(String json) {
		BannerInfo banner = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			banner = new BannerInfo();
			// Required, as are result, IMAGE_URL, LINK and the integer LINK_TAXOMONY; if any one
			// is missing the call throws and the method returns null.
			JSONObject data = jsonObject.getJSONObject("data");
			banner.setResult(jsonObject.getInt("result"));
			banner.setImageUrl(data.getString("IMAGE_URL"));
			banner.setLink(data.getString("LINK"));
			banner.setLinkTaxonomy(data.getInt("LINK_TAXOMONY"));
			// TITLE alone is optional and becomes an empty string when absent.
			banner.setTitle(data.optString("TITLE"));
		} catch (JSONException e) {
			GameLogger.logError(e.toString());
			e.printStackTrace();
			banner = null;
		}

		return banner;
	}
}
