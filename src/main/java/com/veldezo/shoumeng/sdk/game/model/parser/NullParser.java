/*
 * Used for responses whose body is not needed: parse ignores the text and always returns null.
 */
package com.veldezo.shoumeng.sdk.game.model.parser;

import com.veldezo.shoumeng.sdk.net.ResponseParser;

public class NullParser implements ResponseParser {

	@Override
	public Object parse(String text) {
		return parseNone(text);
	}

	public NullParser parseNone(String text) {
		return null;
	}

}
