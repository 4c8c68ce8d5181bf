/*
 * Static helpers for parsing integers, testing for empty strings, building URL-encoded form
 * strings and reading the Wi-Fi MAC address.
 */
package com.veldezo.shoumeng.sdk.util;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

public class ConvertUtil {

	/** 转成整数，不是数字时为 0 */
	public static int toInt(String text) {
		try {
			// Surrounding spaces are trimmed first, so " 42 " gives 42, while null, "4.5" or a
			// number beyond the int range all give 0.
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	/** 拼成 key1=value1&key2=value2 形式，值按 UTF-8 编码 */
	public static String encodeParams(Map<String, String> params) {
		StringBuilder builder = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// The separator goes before every pair except the first.
				if (builder.length() > 0) {
					builder.append('&');
				}
				builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
				// A null value encodes as empty, so {a=null} becomes "a=". Pairs follow the map's
				// iteration order.
				builder.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return builder.toString();
	}

	/** 取得 wlan0 的 MAC 地址，取不到时为 "" */
	public static String getMac() {
		try {
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] address = networkInterface.getHardwareAddress();
				if (!"wlan0".equalsIgnoreCase(networkInterface.getName()) || address == null) {
					continue;
				}
				StringBuilder builder = new StringBuilder();
				for (byte b : address) {
					// Each byte becomes two uppercase hex digits and a colon, and the trailing
					// colon is cut below; bytes 0A and 1B give "0A:1B".
					builder.append(String.format("%02X:", b));
				}
				// Returns at the first wlan0 that has an address, and an empty address gives "".
				return builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "";
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "";
	}
}
