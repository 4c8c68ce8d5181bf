/*
 * Reads a manifest meta-data string through a shared helper and falls back to empty text.
 */
package com.veldezo.shoumeng.sdk.util;

import com.veldezo.shoumeng.sdk.game.GameSdkManager;

import mobi.shoumeng.sdk.util.MetaDataUtil;

public class ChannelUtil {

	/** 游戏清单里配置的渠道（SHOUMENG_PACKET_CHANNEL），没有时为 "" */
	public static String getChannel() {
		return MetaDataUtil.getString(GameSdkManager.appContext, "SHOUMENG_PACKET_CHANNEL", "");
	}
}
