/*
 * Tests the SDK's login and registration flow from the game's side. Each test starts the SDK on a
 * Robolectric activity and calls login. It then drives whichever screen opens by typing into
 * tagged views and clicking them. It checks the listener callbacks, which are kept in order in ev,
 * along with toasts, the saved account and the log reports sent to the server.
 */
package com.veldezo.shoumeng.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.veldezo.shoumeng.sdk.app.report.EventReporter;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.game.LoginListener;
import com.veldezo.shoumeng.sdk.game.activity.LoginActivity;
import com.veldezo.shoumeng.sdk.game.activity.RegisterActivity;
import com.veldezo.shoumeng.sdk.game.dialog.NoticeDialog;
import com.veldezo.shoumeng.sdk.game.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends SdkTestBase {
	/**
	 * Listener events in arrival order, compared as ev.toString(). JUnit makes a new instance per
	 * test, so each test starts with an empty list.
	 */
	final List<String> ev = new ArrayList<String>();

	/**
	 * Turns each LoginListener callback into one string: "ok <account>", "cancel" or "verify".
	 */
	static LoginListener rec(final List<String> ev) {
		return new LoginListener() {
			public void onLoginSuccess(UserInfo u) {
				ev.add("ok " + u.getLoginAccount());
			}

			public void onLoginCancelled() {
				ev.add("cancel");
			}

			public void onVerifyFailed() {
				ev.add("verify");
			}
		};
	}

	/** login() from the game with the given register tag; the screen it opens. */
	Activity screen(GameSdkManager sdk, Activity game, int tag) throws Exception {
		// The static tag chooses the screen that login opens: 1 gives LoginActivity and 2 gives
		// RegisterActivity, as firstLoginRegisters asserts.
		EventReporter.registerTag = tag;
		sdk.login(game, rec(ev));
		return open(nextStarted(game));
	}

	/**
	 * Types the account before the password, then clicks the view tagged with button.
	 */
	static void fill(Activity a, String account, String password, String button) {
		type(a, "account", account);
		type(a, "password", password);
		click(a, button);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void firstLoginRegisters() throws Exception {
		Activity game = activity();
		GameSdkManager sdk = init(game);
		assertTrue(screen(sdk, game, 1) instanceof LoginActivity);
		Activity reg = screen(sdk, game, 2);
		assertTrue(reg instanceof RegisterActivity);
		fill(reg, "ab", "secret1", "register");
		// The two-letter account is rejected locally with a format toast, and no request is made.
		assertEquals("账号须为6-20位字母、数字或下划线", toast());
		fill(reg, "newbie01", "123", "register");
		assertEquals("密码须为6-20位", toast());
		// The account already exists on the server, so registering it is refused there rather than
		// on the device.
		server.addAccount("taken01", "secret1");
		fill(reg, "taken01", "secret1", "register");
		waitFor("repeat refused", () -> "账号已存在".equals(toast()));
		Map<String, String> r = sent("tj.example/api/logs/fast_reg_state");
		// The refused attempt is reported with the repeat flag set and state 0. Each error count
		// is 1, one per local rejection above: "ab" for the account and "123" for the password.
		assertEquals("taken01 1 0 1 1", r.get("login_account") + " " + r.get("is_repeat_account") + " "
				+ r.get("state") + " " + r.get("account_error_times") + " " + r.get("pws_error_times"));
		fill(reg, "Newbie01", "secret1", "register");
		waitFor("login", () -> !ev.isEmpty());
		// Registration logs straight in, and the account keeps its mixed case.
		assertEquals("[ok Newbie01]", ev.toString());
		assertEquals("Newbie01", sdk.getSavedAccount());
		assertTrue(reg.isFinishing());
		// The successful registration sends a second fast_reg_state report, this time with state
		// 1.
		waitFor("report", () -> server.requests("tj.example/api/logs/fast_reg_state").size() == 2);
		assertEquals("1", sent("tj.example/api/logs/fast_reg_state").get("state"));
		assertEquals("1", sent("tj.example/api/logs/after_reg_login_state").get("state"));
		// A saved account lets login succeed again without a screen being started, so ev just
		// grows to two entries.
		sdk.login(game, rec(ev));
		waitFor("auto-login", () -> ev.size() == 2);
		assertEquals("[ok Newbie01, ok Newbie01]", ev.toString());
	}

	@Test
	public void badSignFailsVerify() throws Exception {
		Activity game = activity();
		GameSdkManager sdk = init(game);
		// The register reply carries a VERIFY value the SDK does not accept. The listener
		// therefore gets onVerifyFailed instead of a login.
		server.reply("127.0.0.1/api/user/register", 200, "{\"result\":1,\"message\":\"\",\"ID\":9,\"LOGIN_ACCOUNT\":\"newbie02\","
				+ "\"SESSION_ID\":\"s\",\"TIME_STAMP\":1,\"VERIFY\":\"0123456789abcdef0123456789abcdef\"}");
		fill(screen(sdk, game, 2), "newbie02", "secret1", "register");
		waitFor("verify", () -> !ev.isEmpty());
		assertEquals("[verify]", ev.toString());
		assertEquals("0", sent("tj.example/api/logs/after_reg_login_state").get("state"));
	}

	@Test
	public void loginScreen() throws Exception {
		Activity game = activity();
		GameSdkManager sdk = init(game);
		server.addAccount("player01", "secret1");
		// Leaving the login screen with back reports a cancel.
		screen(sdk, game, 1).onBackPressed();
		assertEquals("[cancel]", ev.toString());
		Activity screen = screen(sdk, game, 1);
		click(screen, "login");
		assertEquals("账号和密码不能为空", toast());
		fill(screen, "player01", "wrong11", "login");
		waitFor("refused", () -> "账号或密码错误".equals(toast()));
		// A wrong password costs exactly one login request.
		assertEquals(1, server.requests("127.0.0.1/api/user/login").size());
		server.addNotice("公告", "今晚维护");
		fill(screen, "player01", "secret1", "login");
		// With a notice waiting on the server, a successful login first shows a NoticeDialog. The
		// success callback is held back until the dialog's ok view is clicked.
		waitFor("notice", () -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
		assertEquals("[cancel]", ev.toString());
		ShadowDialog.getLatestDialog().findViewById(android.R.id.content).findViewWithTag("ok").performClick();
		assertEquals("[cancel, ok player01]", ev.toString());
		assertEquals("player01", sdk.getSavedAccount());
		assertTrue(screen.isFinishing());
	}
}
