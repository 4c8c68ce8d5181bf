/*
 * Stores the current package id, plus a comma-separated history of every id saved, in a private
 * preferences file.
 */
package com.veldezo.shoumeng.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/** 本地保存的包号 */
public class PackageIdStore {
	private static final String PREFS_NAME = "shoumeng_packet";
	private static final String KEY_PACK_ID = "pack_id";
	private static final String KEY_PACK_ID_LIST = "pack_id_list";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** 当前保存的包号，没有时为 "" */
	public static String getPackId(Context context) {
		return prefs(context).getString(KEY_PACK_ID, "");
	}

	public static int getPackIdValue(Context context) {
		return ConvertUtil.toInt(getPackId(context));
	}

	/** 保存过的全部包号 */
	public static String[] getPackIdList(Context context) {
		String list = prefs(context).getString(KEY_PACK_ID_LIST, "");
		// An empty stored list gives an empty array, since splitting "" would give one empty
		// element.
		return list.length() == 0 ? new String[0] : list.split(",");
	}

	public static void save(Context context, String packId) {
		String list = prefs(context).getString(KEY_PACK_ID_LIST, "");
		// Wrapping both sides in commas matches whole entries only: with the list "100101", saving
		// "1001" is still added.
		if (!("," + list + ",").contains("," + packId + ",")) {
			list = list.length() == 0 ? packId : list + "," + packId;
		}
		prefs(context).edit().putString(KEY_PACK_ID, packId).putString(KEY_PACK_ID_LIST, list).commit();
	}
}
