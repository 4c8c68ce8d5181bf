/*
 * Stand-in for the core SDK's mobi.shoumeng.sdk.util.MetaDataUtil: real reads of the host
 * application's <meta-data> values. A numeric value in the manifest comes back from Android as an
 * Integer: getString gives its text, getInt takes an Integer or a numeric String.
 */
package mobi.shoumeng.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaDataUtil {

	private static Object getValue(Context context, String key) {
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = appInfo.metaData;
			return metaData != null ? metaData.get(key) : null;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static int getInt(Context context, String key, int defaultValue) {
		Object value = getValue(context, key);
		if (value instanceof Integer) {
			return (Integer) value;
		}
		if (value != null) {
			try {
				return Integer.parseInt(value.toString().trim());
			} catch (NumberFormatException e) {
				// 不是数字，用默认值
			}
		}
		return defaultValue;
	}

	public static String getString(Context context, String key, String defaultValue) {
		Object value = getValue(context, key);
		return value != null ? value.toString() : defaultValue;
	}
}
