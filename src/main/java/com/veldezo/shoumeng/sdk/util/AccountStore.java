/*
 * Keeps this device's saved login accounts as a JSON array of name and password objects in a
 * private preferences file, with the most recently saved first. Saving puts the account at the
 * front and drops any older entry with the same name, so each name appears once. Passwords are
 * encrypted with the given device id as the key and decrypted the same way when listing.
 * getLastAccount decrypts with the cached device id and returns the first entry.
 */
package com.veldezo.shoumeng.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldezo.shoumeng.sdk.crypto.AesCrypto;
import com.veldezo.shoumeng.sdk.crypto.Crypto;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 本机保存的登录账号，最近登录的在最前；密码用设备号加密保存 */
public class AccountStore {
	private static final String PREFS_NAME = "shoumeng_accounts";
	private static final String KEY_ACCOUNTS = "accounts";

	private static SharedPreferences prefs() {
		return GameSdkManager.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static JSONArray load() {
		try {
			// A missing key yields an empty array, and corrupt stored text also yields an empty
			// array instead of an error.
			return new JSONArray(prefs().getString(KEY_ACCOUNTS, "[]"));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	/** 去掉 account 后的列表 */
	private static JSONArray without(JSONArray accounts, String account) {
		JSONArray rest = new JSONArray();
		for (int i = 0; i < accounts.length(); i++) {
			JSONObject item = accounts.optJSONObject(i);
			if (!item.optString("name").equals(account)) {
				rest.put(item);
			}
		}
		return rest;
	}

	public static void saveAccount(String account, String password, String deviceId) throws Exception {
		JSONArray accounts = new JSONArray();
		JSONObject item = new JSONObject();
		item.put("name", account);
		// An encryption failure propagates as the declared exception before anything is written.
		item.put("password", new AesCrypto().encrypt(deviceId, password));
		accounts.put(item);
		JSONArray rest = without(load(), account);
		for (int i = 0; i < rest.length(); i++) {
			accounts.put(rest.get(i));
		}
		// Because commit writes synchronously, a following listAccounts sees the new order.
		prefs().edit().putString(KEY_ACCOUNTS, accounts.toString()).commit();
	}

	public static List<Map<String, String>> listAccounts(String deviceId) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Crypto crypto = new AesCrypto();
		JSONArray accounts = load();
		for (int i = 0; i < accounts.length(); i++) {
			JSONObject item = accounts.optJSONObject(i);
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", item.optString("name"));
			try {
				map.put("password", crypto.decrypt(deviceId, item.optString("password")));
			} catch (Exception e) {
				// A password that fails to decrypt, for example one saved under a different device
				// id, is listed as empty text, and the account itself is kept.
				map.put("password", "");
			}
			list.add(map);
		}
		return list;
	}

	public static void removeAccount(String account, String deviceId) {
		prefs().edit().putString(KEY_ACCOUNTS, without(load(), account).toString()).commit();
	}

	/** 最近登录的账号，用缓存的设备号解密；没有时为 null */
	public static Map<String, String> getLastAccount() {
		String deviceId = PrefsHelper.from(GameSdkManager.appContext).getString("device_id");
		List<Map<String, String>> accounts = listAccounts(deviceId);
		return accounts.isEmpty() ? null : accounts.get(0);
	}
}
