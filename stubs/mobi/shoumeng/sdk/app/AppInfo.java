/*
 * Stand-in for the core SDK's mobi.shoumeng.sdk.app.AppInfo: channel id, the four channel params and
 * the package id. ShouMengSDK.getAppInfo() fills it from the host's manifest meta-data under the
 * stand-in's own keys SM_CORE_CHANNEL_ID, SM_CORE_CHANNEL_PARAM1..4 and SM_CORE_PACKAGE_ID (never
 * SHOUMENG_PACKET_ID); a value that is absent stays null.
 */
package mobi.shoumeng.sdk.app;

public class AppInfo {
	private String channelId;
	private String channelParam1;
	private String channelParam2;
	private String channelParam3;
	private String channelParam4;
	private String packageId;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelParam1() {
		return channelParam1;
	}

	public void setChannelParam1(String channelParam1) {
		this.channelParam1 = channelParam1;
	}

	public String getChannelParam2() {
		return channelParam2;
	}

	public void setChannelParam2(String channelParam2) {
		this.channelParam2 = channelParam2;
	}

	public String getChannelParam3() {
		return channelParam3;
	}

	public void setChannelParam3(String channelParam3) {
		this.channelParam3 = channelParam3;
	}

	public String getChannelParam4() {
		return channelParam4;
	}

	public void setChannelParam4(String channelParam4) {
		this.channelParam4 = channelParam4;
	}

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}
}
