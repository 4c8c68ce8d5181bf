/*
 * Turns the server's response text into an entity object.
 */
package com.veldezo.shoumeng.sdk.net;

/** 把服务器返回的文本解析成数据实体 */
public interface ResponseParser {
	Object parse(String text);
}
