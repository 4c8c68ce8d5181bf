/*
 * Parses the share response into the share address and its text.
 */
package com.veldezo.shoumeng.sdk.app.model.parser;

import com.veldezo.shoumeng.sdk.app.model.ShareUrlResult;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/** 解析分享地址：{"share_url":"...","share_text":"..."} */
public class ShareUrlApi implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parseShareUrl(text);
	}

	/**
	 * share_url is required, so the result is null without it or for non-JSON text; a missing
	 * share_text becomes an empty string.
	 */
	public ShareUrlResult parseShareUrl(String text) {
		ShareUrlResult shareUrlResult = null;
		try {
			JSONObject json = new JSONObject(text);
			shareUrlResult = new ShareUrlResult();
			shareUrlResult.setShareUrl(json.getString("share_url"));
			shareUrlResult.setShareText(json.optString("share_text"));
		} catch (JSONException e) {
			shareUrlResult = null;
		}
		return shareUrlResult;
	}

}
