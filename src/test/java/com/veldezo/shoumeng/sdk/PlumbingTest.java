/*
 * Tests the layers under the SDK screens. These are HttpRequestTask's request and failure paths,
 * the saved-account store with its encrypted password, and the device fields put into the init
 * config key. Each test reads results back from the server log, the app's SharedPreferences or
 * Robolectric shadows of the system services.
 */
package com.veldezo.shoumeng.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.veldezo.shoumeng.sdk.app.model.ReportResult;
import com.veldezo.shoumeng.sdk.app.model.parser.ReportResultParser;
import com.veldezo.shoumeng.sdk.crypto.AesCrypto;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.net.HttpRequestTask;
import com.veldezo.shoumeng.sdk.net.ResponseCallback;
import com.veldezo.shoumeng.sdk.util.DeviceInfoFactory;

import java.net.ServerSocket;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

public class PlumbingTest extends SdkTestBase {
	/**
	 * Sends one request through HttpRequestTask, parsed by ReportResultParser, and waits for
	 * either callback. It returns "code message" from whichever callback ran. A second argument is
	 * sent as the body. The one-element array is there so the callbacks can store the result.
	 */
	private String call(String... args) throws Exception {
		String[] got = new String[1];
		new HttpRequestTask<ReportResult>(app, null, new ReportResultParser(), new ResponseCallback<ReportResult>() {
			@Override
			public void onSuccess(ReportResult r) {
				got[0] = r.getCode() + " " + r.getMessage();
			}

			@Override
			public void onFailure(int code, String message) {
				got[0] = code + " " + message;
			}
		}).execute(args);
		waitFor("reply", () -> got[0] != null);
		return got[0];
	}

	@Test
	public void http() throws Exception {
		assertEquals("0 ok", call("https://tj.example/api/logs/get?a=1"));
		// Query parameters of a GET are recorded as the request's fields.
		assertEquals("{a=1}", sent("tj.example/api/logs/get").toString());
		assertEquals("0 ok", call("https://tj.example/api/logs/post", "{\"b\":\"2\"}"));
		// A JSON body is recorded field by field.
		assertEquals("{b=2}", sent("tj.example/api/logs/post").toString());
		server.reply("tj.example/api/logs/down", 500, "down");
		// An HTTP error goes to onFailure with the status and the body text.
		assertEquals("500 down", call("https://tj.example/api/logs/down"));
		int port;
		// Binding port 0 and closing the socket yields a port with nothing listening on it, so the
		// connection fails and onFailure gets -1.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		assertTrue(call("http://127.0.0.1:" + port + "/").startsWith("-1 "));
	}

	@Test
	public void savedAccounts() throws Exception {
		GameSdkManager sdk = init(activity());
		sdk.saveCredentials("ann", "pw1");
		sdk.saveCredentials("bob", "pw2");
		// Saving an existing name replaces its password and moves it to the front instead of
		// adding a second entry, which is why ann comes before bob.
		sdk.saveCredentials("ann", "pw3");
		assertEquals("ann pw3", sdk.getSavedAccount() + " " + sdk.getSavedPassword());
		assertEquals("[{password=pw3, name=ann}, {password=pw2, name=bob}]", sdk.getSavedAccounts().toString());
		String stored = app.getSharedPreferences("shoumeng_sdk", 0).getAll() + ""
				+ app.getSharedPreferences("shoumeng_accounts", 0).getAll();
		// Neither preferences file holds a password in plain text.
		assertFalse(stored, stored.contains("pw"));
		String password = app.getSharedPreferences("shoumeng_sdk", 0).getString("password", "");
		// The stored password decrypts with AesCrypto when DEVICE_ID is the key.
		assertEquals("pw3", new AesCrypto().decrypt(DEVICE_ID, password));
		sdk.removeAccount("ann");
		assertEquals("[{password=pw2, name=bob}]", sdk.getSavedAccounts().toString());
	}

	@Test
	public void deviceInfo() throws Exception {
		TelephonyManager tm = app.getSystemService(TelephonyManager.class);
		shadowOf(tm).setDeviceId("867530900000001");
		shadowOf(tm).setSubscriberId("460001234567890");
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		NetworkInfo net = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setActiveNetworkInfo(net);
		// configKey is read by reflection from the SDK after init, as the JSON text of the device
		// and game fields.
		JSONObject key = new JSONObject((String) field(init(activity()), "configKey"));
		// A connected mobile network gives network_type 2.
		assertEquals("867530900000001 460001234567890 2 1001 100101 " + Build.MODEL,
				key.get("imei") + " " + key.get("imsi") + " " + key.get("network_type") + " " + key.get("game_id") + " "
						+ key.get("packet_id") + " " + key.get("model"));
		shadowOf(net).setConnectionType(ConnectivityManager.TYPE_WIFI);
		// WiFi gives network type 1. DeviceInfoFactory.create reads the shadowed state again on
		// each call.
		assertEquals(1, DeviceInfoFactory.create(app).getNetworkType());
		shadowOf(cm).setActiveNetworkInfo(null);
		shadowOf(tm).setReadPhoneStatePermission(false);
		// With no active network, the type is 0. Without the phone-state permission, the IMEI is
		// empty.
		assertEquals("0 ", DeviceInfoFactory.create(app).getNetworkType() + " " + DeviceInfoFactory.create(app).getImei());
	}
}
