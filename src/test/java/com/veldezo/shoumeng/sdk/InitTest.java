/*
 * Robolectric tests for SDK initialisation. They cover the config read after activation, failure
 * with no device id or with activation refused, the rules that choose a package id, the
 * forced-update dialog and the theme picked from the assets. Results arrive through InitListener
 * and are recorded as strings in initEvents from the base class.
 */
package com.veldezo.shoumeng.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.veldezo.shoumeng.sdk.app.report.EventReporter;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.game.InitListener;
import com.veldezo.shoumeng.sdk.game.payment.view.PayWayInfo;
import com.veldezo.shoumeng.sdk.util.PackageIdStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class InitTest extends SdkTestBase {
	private static final String ACTIVATE = "www.gamesdk.example/api/sdk/activate";

	/**
	 * Blocks until the listener reports either success or failure.
	 */
	private void start(Context c) throws Exception {
		GameSdkManager.getInstance(c).initSdk(c, "", new InitListener() {
			public void onInitSuccess() {
				initEvents.add("success");
			}

			public void onInitFailed(int code, String message) {
				initEvents.add("failed " + code + " " + message);
			}
		});
		waitFor("init", () -> !initEvents.isEmpty());
	}

	/**
	 * Returns the update button from any showing dialog, or null when none is showing.
	 */
	private static View updateButton() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			View v = d.getWindow().getDecorView().findViewWithTag("update");
			if (d.isShowing() && v != null) {
				return v;
			}
		}
		return null;
	}

	@Test
	public void initWithCachedDevice() throws Exception {
		GameSdkManager sdk = init(activity());
		assertEquals("[success]", initEvents.toString());
		assertTrue(sdk.isInitialized());
		// The login and register addresses come from the returned config and point back at the
		// local server's port.
		String base = "http://127.0.0.1:" + server.port() + "/api/user/";
		assertEquals(base + "login", field(sdk, "loginUrl"));
		assertEquals(base + "register", field(sdk, "registerUrl"));
		assertEquals("示例游戏", field(sdk, "gameName"));
		assertEquals(1, field(sdk, "minAmount"));
		List<String> codes = new ArrayList<String>();
		// The pay-way codes keep the order the server gave.
		for (Object p : (List<?>) field(sdk, "paywayInfoList")) {
			codes.add(((PayWayInfo) p).getCode());
		}
		assertEquals("[tenpay, alipay, qrpay, pp_mobile, upmp, manualpay, wxpay, nowwxpay, nowqqpay, lt_appay, lt_alipay_wap,"
				+ " china_mobile, china_unicom, china_telecom, card_pay]", codes.toString());
		Map<String, String> act = server.requests(ACTIVATE).get(0);
		// Activation sends the cached device id, package 100101 and game 1001.
		assertEquals(DEVICE_ID + " 100101 1001", act.get("device_id") + " " + act.get("packet_id") + " " + act.get("game_id"));
		assertEquals("100101", sent("api.example/api/third_statis_config/get_config").get("package_id"));
		sent("tj.example/api/logs/start_game");
		assertEquals("1", sent("tj.example/api/logs/game_init").get("state"));
		// the server's version equals versionCode 1: no update dialog
		assertNull(updateButton());
	}

	@Test
	public void initWithoutDeviceIdFailsAtBlankAddress() throws Exception {
		start(activity());
		// With no device id the address stays blank, so the request fails before reaching the
		// server, with code -1 and the MalformedURLException message.
		assertEquals("[failed -1 no protocol: ]", initEvents.toString());
		assertTrue(server.requests(ACTIVATE).isEmpty());
		assertFalse(GameSdkManager.requireInstance().isInitialized());
	}

	@Test
	public void activationRefused() throws Exception {
		// The 403 body becomes the failure message and is logged to game_init with state 0 as the
		// failure_reason.
		server.reply(ACTIVATE, 403, "游戏已停运");
		GameSdkManager sdk = init(activity());
		assertEquals("[failed 403 游戏已停运]", initEvents.toString());
		assertFalse(sdk.isInitialized());
		Map<String, String> r = sent("tj.example/api/logs/game_init");
		assertEquals("0 游戏已停运", r.get("state") + " " + r.get("failure_reason"));
	}

	@Test
	public void packetIdRules() throws Exception {
		// Edits the installed package's meta-data in place, so the finally block must restore it
		// for later tests.
		Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
		GameSdkManager sdk = GameSdkManager.getInstance(app);
		EventReporter events = EventReporter.getInstance(app);
		// core id, manifest id, local id before, expected id, local id after
		String[][] cases = { { "100105", "100101", "", "100105", "100105" }, { "1230000", "100101", "", "1230000", "" },
				{ null, "100101", "100777", "100101", "100101" }, { null, "100900", "100777", "100777", "100777" },
				{ null, "100900", "", "100900", "100900" }, { null, "1010000", "100777", "100777", "100777" },
				{ null, "1010000", "", "1010000", "" } };
		try {
			// Both resolvers must agree: k 0 is the SDK and k 1 the event reporter. With no core
			// id, manifest 100900 and local 100777, the local id wins and stays saved. With
			// manifest 100101 instead, the manifest id wins and replaces it. Core id 1230000 is
			// returned but not saved.
			for (int k = 0; k < 2; k++) {
				for (String[] c : cases) {
					meta.putString("SM_CORE_PACKAGE_ID", c[0]);
					meta.putInt("SHOUMENG_PACKET_ID", Integer.parseInt(c[1]));
					// Clearing first leaves only c[2] in local storage.
					app.getSharedPreferences("shoumeng_packet", 0).edit().clear().commit();
					if (!c[2].isEmpty()) {
						PackageIdStore.save(app, c[2]);
					}
					int id = k == 0 ? sdk.resolvePacketId(app, "") : events.resolvePackageId(app);
					// The message names the resolver and the case row, so a failure points
					// straight at it.
					assertEquals(k + " " + String.join(",", c), c[3] + " " + c[4], id + " " + PackageIdStore.getPackId(app));
				}
			}
		} finally {
			meta.remove("SM_CORE_PACKAGE_ID");
			meta.putInt("SHOUMENG_PACKET_ID", 100101);
		}
	}

	@Test
	public void forcedUpdate() throws Exception {
		// The server advertises version 2 for game 1001, above versionCode 1.
		server.setLatestVersion(1001, 2);
		Activity game = activity();
		init(game);
		waitFor("update dialog", () -> updateButton() != null);
		updateButton().performClick();
		Intent open = nextStarted(game);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://127.0.0.1:" + server.port() + "/download/game_1001_2.apk", open.getDataString());
		// The dialog is still showing after the click, so the update cannot be dismissed this way.
		assertNotNull(updateButton());
	}

	@Test
	public void theme() throws Exception {
		start(activity());
		assertEquals(1, GameSdkManager.themeId);
		resetSdk();
		initEvents.clear();
		// With the app's assets replaced by the system ones, initialisation picks theme 2 instead
		// of 1.
		start(new ContextWrapper(app) {
			@Override
			public AssetManager getAssets() {
				return Resources.getSystem().getAssets();
			}
		});
		assertEquals(2, GameSdkManager.themeId);
	}
}
