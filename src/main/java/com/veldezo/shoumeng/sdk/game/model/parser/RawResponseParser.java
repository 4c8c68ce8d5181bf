/*
 * Wraps the response text unchanged in a RawResponse, without parsing it and without ever
 * returning null; parse delegates here.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.game.model.RawResponse;
import com.veldezo.shoumeng.sdk.net.ResponseParser;

public class RawResponseParser implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parseRawResponse(text);
	}

	public RawResponse parseRawResponse(String text) {
		RawResponse rawResponse = new RawResponse();
		rawResponse.setRawResponse(text);
		return rawResponse;
	}

}
