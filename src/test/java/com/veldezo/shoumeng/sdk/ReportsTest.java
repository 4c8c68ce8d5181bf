package com.veldezo.shoumeng.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.qq.e.track.GDTTracker;
import com.reyun.sdk.TrackingIO;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.veldezo.shoumeng.sdk.app.report.EventReporter;
import com.veldezo.shoumeng.sdk.app.report.StatReporter;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.game.ui.IdCardDialog;
import com.veldezo.shoumeng.sdk.util.PrefsHelper;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class ReportsTest extends SdkTestBase {
	private static final String LOGS = "stats.example/api/logs/", TJ = "tj.example/api/logs/",
			CONFIG = "api.example/api/third_statis_config/get_config";

	/**
	 * Joins the values of keys in the given order, separated by single spaces; a key missing from
	 * p comes out as "null", and trim drops only the outer spaces.
	 */
	private String row(Map<String, String> p, String... keys) {
		StringBuilder b = new StringBuilder();
		for (String k : keys) {
			b.append(p.get(k)).append(' ');
		}
		return b.toString().trim();
	}

	@Test
	public void gameReports() throws Exception {
		GameSdkManager sdk = init(activity());
		ShadowToast.reset();
		sdk.reportRole("t0", "Ann", "s1");
		// "1 " means exactly one toast was shown and its text is empty, since reportRole runs
		// before any login.
		assertEquals("1 ", ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast());
		// loginAccount is null here because nobody has logged in yet.
		assertEquals("t0 null 100101 " + DEVICE_ID + " Ann s1 2.8.7 1", row(sent(LOGS + "create_role"), "dateTime",
				"loginAccount", "packageId", "deviceCode", "roleName", "serverId", "sdk_version", "platform"));
		login(sdk, "hero01", "pw1234");
		ShadowToast.reset();
		sdk.reportGoldGain("t1", 50, "Ann", "s1", 3);
		sdk.reportGoldSpend("t2", 20, "Ann", "s1", 0);
		StatReporter stat = StatReporter.initInstance(app);
		stat.reportPayment("t3", 6, "Ann", "s2", 1);
		stat.reportEvent("k1", "c1", "ok", "", 0);
		// dataType is 2 for gold gained and 1 for gold spent; a payment is checked below with 2.
		String[] keys = { "dateTime", "loginAccount", "packageId", "coinCount", "roleName", "level", "dataType", "serverId" };
		assertEquals("t1 hero01 100101 50 Ann 3 2 s1", row(sent(LOGS + "add_game_coin"), keys));
		assertEquals("t2 hero01 100101 20 Ann 0 1 s1", row(sent(LOGS + "del_game_coin"), keys));
		Map<String, String> pay = sent(LOGS + "payment");
		assertEquals("t3 6 1 2 s2", row(pay, "dateTime", "coinCount", "level", "dataType", "serverId"));
		// After the login, none of the reports above showed a toast.
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals("hero01 k1 100101 " + DEVICE_ID + " c1 ok 1001", row(sent("events.example/stat/event"),
				"login_account", "key", "package_id", "device_code", "content", "failOrSuccess", "game_id"));
	}

	/**
	 * Sets what the ConnectivityManager shadow returns as the active network; null stands for no
	 * connection.
	 */
	private void network(NetworkInfo info) {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	@Test
	public void eventReports() throws Exception {
		EventReporter e = EventReporter.getInstance(app);
		Runnable all = () -> {
			e.reportStartGame(app);
			e.reportInitResult(app, "boom", 0);
			e.reportLoginPage(app);
			e.reportClickRegisterButton(app);
			e.reportRegisterPage(app);
			e.increaseAccountErrorCount(app);
			e.increaseAccountErrorCount(app);
			e.increasePasswordErrorCount(app);
			e.reportRegisterResult(app, "neo", 1, "dup", 0);
			e.reportLoginAfterRegister(app, "", 1);
		};
		network(null);
		all.run();
		network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
				true, NetworkInfo.State.CONNECTED));
		// Only this report, made after the network came back, reaches the server, so reports made
		// while offline are not sent later.
		e.reportLoginPage(app);
		sent(TJ + "login_page");
		assertEquals(Arrays.asList(TJ + "login_page"), server.addresses());
		server.clearRequests();
		all.run();
		assertEquals("1 100101 2", row(sent(TJ + "start_game"), "web_type", "package_id", "registerTag"));
		assertEquals("boom 0", row(sent(TJ + "game_init"), "failure_reason", "state"));
		for (String s : new String[] { "login_page", "fast_click_reg_button", "reg_page" }) {
			assertEquals("青山", sent(TJ + s).get("interface_type"));
		}
		// The two account errors and one password error counted in all are sent with the register
		// result.
		assertEquals("neo 1 dup 0 2 1", row(sent(TJ + "fast_reg_state"), "login_account", "is_repeat_account",
				"failure_reason", "state", "account_error_times", "pws_error_times"));
		assertEquals("1", sent(TJ + "after_reg_login_state").get("state"));
		PrefsHelper prefs = PrefsHelper.from(app);
		// Both counters go back to 0 after sending; the default 9 makes a missing key fail the sum
		// rather than pass.
		waitFor("counts reset", () -> prefs.getInt(EventReporter.accountFormatErrorKey, 9)
				+ prefs.getInt(EventReporter.passwordFormatErrorKey, 9) == 0);
		// a MEID-style device id ends in a hex letter (F is odd); the game's name is written in its manifest
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("A100002B3C4D5F");
		ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo;
		// With labelRes 0, the application label is taken from nonLocalizedLabel, so game_name
		// reads the text set here.
		info.labelRes = 0;
		info.nonLocalizedLabel = "示例游戏";
		// Cleared so that sent returns this game_init request and not the one from the earlier
		// run.
		server.clearRequests();
		e.reportInitResult(app, "", 1);
		assertEquals("A100002B3C4D5F 1 示例游戏", row(sent(TJ + "game_init"), "imei", "registerTag", "game_name"));
	}

	/**
	 * Milliseconds from now until the main looper's next scheduled task; with nothing scheduled
	 * the result is zero or negative, so "> 0" means a retry is pending.
	 */
	private static long next() {
		return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
	}

	@Test
	public void failedSendRetries() throws Exception {
		String page = TJ + "login_page";
		server.reply(page, 500, "down");
		EventReporter e = EventReporter.getInstance(app);
		e.reportLoginPage(app);
		int n = 1;
		// Five sends in total, separated by retry delays of 1, 3, 12 and 27 seconds. Each pass
		// waits for send k, checks the pending retry's exact delay in milliseconds, then advances
		// the looper clock by that delay to fire it.
		for (int d : new int[] { 1, 3, 12, 27 }) {
			// Copy of n, because the lambda needs a value that does not change.
			int k = n;
			waitFor("send " + k, () -> server.requests(page).size() == k);
			waitFor("retry " + k, () -> next() > 0);
			assertEquals(d * 1000, next());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(d));
			n++;
		}
		waitFor("send 5", () -> server.requests(page).size() == 5);
		// After the fifth failure the retry counter is back at 0 and no task remains scheduled.
		waitFor("gave up", () -> (Integer) field(e, "loginPageRetryCount") == 0);
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
		// a retried reg_page report keeps the format errors typed meanwhile
		server.reply(TJ + "reg_page", 500, "down");
		e.reportRegisterPage(app);
		waitFor("reg_page retry", () -> next() > 0);
		// This error is counted while the failed reg_page report waits for its retry, and it must
		// still be stored after the resend.
		e.increaseAccountErrorCount(app);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor("reg_page again", () -> server.requests(TJ + "reg_page").size() == 2);
		assertEquals(1, PrefsHelper.from(app).getInt(EventReporter.accountFormatErrorKey, 0));
	}

	@Test
	public void thirdStatConfig() throws Exception {
		TrackingIO.calls.clear();
		TalkingDataAppCpa.calls.clear();
		GDTTracker.calls.clear();
		init(activity());
		// GDT's first call marks the point where the trackers have been set up by init.
		waitFor("trackers", () -> GDTTracker.calls.size() > 0);
		StatReporter s = StatReporter.initInstance(app);
		assertEquals("[initWithKeyAndChannelId ry_example_app ry_100101]", TrackingIO.calls.toString());
		assertEquals("[init td_example_app td_100101]", TalkingDataAppCpa.calls.toString());
		// Before any config is fetched, the pay switches are already on after init.
		assertTrue(StatReporter.reyunPayEnabled && StatReporter.tdPayEnabled);
		Runnable events = () -> {
			s.onTdRegister("u1");
			s.onReyunRegister("u1");
			s.onTdLogin("u1");
			s.onReyunLogin("u1");
			// A login with an empty account records nothing on TalkingData.
			s.onTdLogin("");
			s.onGdtRegister();
			s.onGdtPay(6);
		};
		events.run();
		assertEquals("[init td_example_app td_100101, onRegister u1, onLogin u1]", TalkingDataAppCpa.calls.toString());
		assertEquals("[initWithKeyAndChannelId ry_example_app ry_100101, setRegisterWithAccountID u1, "
				+ "setLoginSuccessBusiness u1]", TrackingIO.calls.toString());
		assertEquals("[activateApp, logEvent MOBILEAPP_REGISTER, logEvent MOBILEAPP_COST 6]", GDTTracker.calls.toString());
		// Turns reyun and gdt off, and TD on with register and pay off but login on.
		server.reply(CONFIG, 200, "{\"data\":[{\"platform_name\":\"reyun\",\"status\":\"0\",\"register_status\":\"1\","
				+ "\"login_status\":\"1\",\"pay_status\":\"1\",\"params\":[]},{\"platform_name\":\"TD\",\"status\":\"1\","
				+ "\"register_status\":\"0\",\"login_status\":\"1\",\"pay_status\":\"0\",\"params\":[]},"
				+ "{\"platform_name\":\"gdt\",\"status\":\"0\",\"params\":[]}]}");
		TrackingIO.calls.clear();
		TalkingDataAppCpa.calls.clear();
		GDTTracker.calls.clear();
		s.fetchThirdStatConfig();
		// reyun login going off shows the fetched config has been applied.
		waitFor("config", () -> !StatReporter.reyunLoginEnabled);
		assertTrue(StatReporter.tdLoginEnabled && !StatReporter.tdPayEnabled && !StatReporter.gdtPayEnabled);
		events.run();
		// After the clear, TD's init is recorded again and, of the events, only the login reaches
		// a tracker.
		assertEquals("[init td_example_app td_100101, onLogin u1]", TalkingDataAppCpa.calls.toString());
		assertEquals("[initWithKeyAndChannelId ry_example_app ry_100101]", TrackingIO.calls.toString());
		assertEquals("[activateApp]", GDTTracker.calls.toString());
	}

	@Test
	public void adActivation() throws Exception {
		init(activity());
		PrefsHelper prefs = PrefsHelper.from(app);
		// Each supported channel's stored code must reach 200 before the ad requests are checked.
		for (String c : GameSdkManager.supportedChannels) {
			waitFor(c, () -> prefs.getInt(c, 0) == 200);
		}
		String imei = "000000000000000";
		assertEquals(imei, sent("127.0.0.1/ad/huichuan").get("imei"));
		assertEquals(StatReporter.md5(imei), sent("stats.example/api/web/ad").get("code"));
		Map<String, String> b = sent("127.0.0.1/ad/baidu");
		assertEquals(imei + " activate 0", row(b, "imei", "atype", "avalue"));
		String url = "http://127.0.0.1:" + server.port() + "/ad/baidu?imei=" + imei + "&atype=activate&avalue=0";
		assertEquals(StatReporter.md5(url + StandInServer.BAIDU_AKEY), b.get("sign"));
		// Clearing the inmobi code and refetching the ad config makes it 200 again.
		prefs.remove(app, "inmobi");
		StatReporter.initInstance(app).fetchAdConfig();
		waitFor("inmobi", () -> prefs.getInt("inmobi", 0) == 200);
		// Idles so that a late extra ad request would show up in the count below.
		idle(300);
		assertEquals(2, server.addresses().stream().filter(a -> a.startsWith("127.0.0.1/ad/")).count());
	}

	@Test
	public void toutiaoShareAndIdCheck() throws Exception {
		GameSdkManager sdk = init(activity());
		Map<String, String> t = sent("api.example/api/toutiao/activate");
		// muid is the md5 of the reported device id "000000000000000".
		assertEquals(StatReporter.md5("000000000000000") + " " + DEVICE_ID + " 100101 1001 1",
				row(t, "muid", "device_code", "package_id", "game_id", "platform"));
		// mac_md5 must match the md5 of the mac sent in the same request.
		assertEquals(StatReporter.md5(t.get("mac")), t.get("mac_md5"));
		StatReporter s = StatReporter.initInstance(app);
		s.fetchShareUrl();
		waitFor("share", () -> s.getShareUrl() != null);
		assertEquals("http://127.0.0.1:" + server.port() + "/share?game_id=1001", s.getShareUrl());
		assertEquals("快来和我一起玩示例游戏", s.getShareText());
		// checkIdVerify sends the saved account, and the server's answer leads to the id card
		// dialog.
		sdk.saveCredentials("hero02", "pw1234");
		s.checkIdVerify();
		assertEquals("hero02 " + DEVICE_ID + " 100101 1001", row(sent("api.example/api/sdk/is_verify_id"),
				"login_account", "device_code", "package_id", "game_id"));
		waitFor("id dialog", () -> ShadowDialog.getLatestDialog() instanceof IdCardDialog);
	}
}
