/*
 * Collects phone identifiers, model, OS version, screen size, network type and the SDK platform
 * into one device-info object for the server.
 */
package com.veldezo.shoumeng.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.veldezo.shoumeng.sdk.game.GameSdkManager;

/** 读取本机的设备信息 */
public class DeviceInfoFactory {

	public static SdkDeviceInfo create(Context context) {
		SdkDeviceInfo info = new SdkDeviceInfo();
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Without permission the ids stay null, and the next two lines turn null into empty text,
		// so the returned object never holds null ids.
		try {
			info.setImei(telephony.getDeviceId());
			info.setImsi(telephony.getSubscriberId());
		} catch (SecurityException e) {
			// 没有 READ_PHONE_STATE 权限
		}
		info.setImei(info.getImei() == null ? "" : info.getImei());
		info.setImsi(info.getImsi() == null ? "" : info.getImsi());
		info.setModel(Build.MODEL);
		info.setOsVersion(Build.VERSION.RELEASE);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Raw pixel sizes from the current display metrics, so they follow the current
		// orientation.
		info.setScreenWidth(metrics.widthPixels);
		info.setScreenHeight(metrics.heightPixels);
		info.setNetworkType(getNetworkType(context));
		info.setPlatform(GameSdkManager.platform);
		return info;
	}

	/** 0 无网络，1 wifi，2 移动网络 */
	private static int getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service is treated as no network.
		NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			return 0;
		}
		// Any connected type other than Wi-Fi, mobile or otherwise, counts as 2.
		return network.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}
}
