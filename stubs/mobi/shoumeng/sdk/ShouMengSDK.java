/*
 * Stand-in for the maker's core SDK (mobi.shoumeng.sdk.ShouMengSDK), which is not published.
 * It only hands out the AppInfo the game SDK reads; the values come from the host's manifest
 * meta-data under this stand-in's own keys SM_CORE_CHANNEL_ID, SM_CORE_CHANNEL_PARAM1..4 and
 * SM_CORE_PACKAGE_ID (never SHOUMENG_PACKET_ID); an absent value stays null.
 */
package mobi.shoumeng.sdk;

import android.content.Context;

import mobi.shoumeng.sdk.app.AppInfo;
import mobi.shoumeng.sdk.util.MetaDataUtil;

public class ShouMengSDK {
	private static ShouMengSDK instance;

	private Context context;

	public static synchronized ShouMengSDK getInstance(Context context) {
		if (instance == null) {
			instance = new ShouMengSDK();
		}
		// 总是用最新的 Context 读取清单
		instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		return instance;
	}

	/** 每次重新读取清单，取不到的值为 null */
	public AppInfo getAppInfo() {
		AppInfo info = new AppInfo();
		info.setChannelId(MetaDataUtil.getString(context, "SM_CORE_CHANNEL_ID", null));
		info.setChannelParam1(MetaDataUtil.getString(context, "SM_CORE_CHANNEL_PARAM1", null));
		info.setChannelParam2(MetaDataUtil.getString(context, "SM_CORE_CHANNEL_PARAM2", null));
		info.setChannelParam3(MetaDataUtil.getString(context, "SM_CORE_CHANNEL_PARAM3", null));
		info.setChannelParam4(MetaDataUtil.getString(context, "SM_CORE_CHANNEL_PARAM4", null));
		info.setPackageId(MetaDataUtil.getString(context, "SM_CORE_PACKAGE_ID", null));
		return info;
	}
}
