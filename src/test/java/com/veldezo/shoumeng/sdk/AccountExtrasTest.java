/*
 * Robolectric tests for account features beyond a basic login: auto-login with saved credentials,
 * switching accounts, the real-name ID dialog, the new-message notification service, an embedded
 * login view and notice-reminder settings. Each test drives the SDK against the server from the
 * base class. Listener outcomes are recorded as strings in ev and compared as a list, so order
 * counts too.
 */
package com.veldezo.shoumeng.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veldezo.shoumeng.sdk.app.report.StatReporter;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.game.SwitchAccountListener;
import com.veldezo.shoumeng.sdk.game.activity.LoginActivity;
import com.veldezo.shoumeng.sdk.game.model.UserInfo;
import com.veldezo.shoumeng.sdk.game.ui.IdCardDialog;
import com.veldezo.shoumeng.sdk.service.NotificationService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountExtrasTest extends SdkTestBase {
	/**
	 * Outcome log filled by the listeners, such as "ok player01" or "cancel".
	 */
	final List<String> ev = new ArrayList<String>();

	@Test
	public void autoLogin() throws Exception {
		Activity game = activity();
		GameSdkManager sdk = init(game);
		server.addAccount("player01", "secret1");
		sdk.saveCredentials("player01", "secret1");
		SharedPreferences p = app.getSharedPreferences("shoumeng_sdk", 0);
		// With crash_if_first set to "false" and a saved login time long past, login opens the
		// login screen instead of logging in automatically, and it sends no login request.
		p.edit().putString("crash_if_first", "false").putString("save_old_login_time", "2000-01-01 00:00:00").commit();
		sdk.login(game, LoginTest.rec(ev));
		assertTrue(open(nextStarted(game)) instanceof LoginActivity);
		assertTrue(server.requests("127.0.0.1/api/user/login").isEmpty());
		// A current login time makes the next login automatic.
		p.edit().putString("save_old_login_time", sdk.currentTimeString()).commit();
		server.reply("www.gamesdk.example/api/message/get_notice", 200, "{\"result\":0,\"message\":\"暂无公告\"}");
		sdk.login(game, LoginTest.rec(ev));
		// Auto-login reports through the callback asynchronously.
		waitFor("login", () -> !ev.isEmpty());
		assertEquals("[ok player01]", ev.toString());
		// The success toast uses a custom view that shows the account name.
		assertEquals("player01", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		// A successful login starts the notification service with the account as its extra.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
		assertEquals("player01", service.getStringExtra("login_account"));
		assertEquals("player01", sent("www.gamesdk.example/api/message/get_notice").get("login_account"));
		assertEquals("4", sent("www.gamesdk.example/api/sdk/get_img").get("a_class"));
		assertEquals("player01", sent("api.example/api/sdk/is_verify_id").get("login_account"));
		// The automatic path opens no further screen.
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void switchAccount() throws Exception {
		Activity game = activity();
		GameSdkManager sdk = init(game);
		sdk.switchAccountDefault(game);
		// Without a switch listener, the SDK only shows this error toast.
		assertEquals("注销回调不能为null", ShadowToast.getTextOfLatestToast());
		SwitchAccountListener l = new SwitchAccountListener() {
			public void onSwitchSuccess(UserInfo u) {
				ev.add("ok " + u.getLoginAccount());
			}

			public void onSwitchCancelled() {
				ev.add("cancel");
			}
		};
		sdk.setSwitchAccountListener(l);
		server.addAccount("player01", "secret1");
		sdk.saveCredentials("player01", "secret1");
		app.getSharedPreferences("shoumeng_sdk", 0).edit().putString("crash_if_first", "false")
				.putString("save_old_login_time", sdk.currentTimeString()).commit();
		sdk.switchAccountDefault(game);
		Activity screen = open(nextStarted(game));
		// The switch screen is prefilled with the saved account, and backing out reports "cancel".
		assertEquals("player01", ((EditText) view(screen, "account")).getText().toString());
		screen.onBackPressed();
		server.addAccount("player02", "secret2");
		sdk.switchAccount(game, l);
		LoginTest.fill(open(nextStarted(game)), "player02", "secret2", "login");
		waitFor("switch", () -> ev.size() == 2);
		assertEquals("[cancel, ok player02]", ev.toString());
		// Only the manual switch reached the login endpoint.
		assertEquals(1, server.requests("127.0.0.1/api/user/login").size());
		// The switched account is now saved, so this login completes automatically as the third
		// event.
		sdk.login(game, LoginTest.rec(ev));
		waitFor("auto-login", () -> ev.size() == 3);
		assertEquals("ok player02", ev.get(2));
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void idCheck() throws Exception {
		GameSdkManager sdk = init(activity());
		sdk.saveCredentials("player03", "secret3");
		StatReporter.initInstance(app).checkIdVerify();
		// The check runs in the background and ends by showing the ID dialog.
		waitFor("dialog", () -> ShadowDialog.getLatestDialog() instanceof IdCardDialog);
		Dialog d = ShadowDialog.getLatestDialog();
		View v = d.findViewById(android.R.id.content);
		((EditText) v.findViewWithTag("name")).setText("张三");
		((EditText) v.findViewWithTag("id_number")).setText("110101199003071234");
		v.findViewWithTag("submit").performClick();
		// The submit request carries the account together with the entered name and ID number.
		Map<String, String> r = sent("api.example/api/sdk/verify_id");
		assertEquals("player03 张三 110101199003071234", r.get("login_account") + " " + r.get("true_name") + " "
				+ r.get("id_number"));
		waitFor("message", () -> "实名认证成功".equals(ShadowToast.getTextOfLatestToast()));
		// Success closes the dialog.
		assertFalse(d.isShowing());
		StatReporter.initInstance(app).checkIdVerify();
		// After verification, a second check opens no new dialog. The idle gives a late dialog
		// time to appear before the same-instance assertion.
		waitFor("2nd check", () -> server.requests("api.example/api/sdk/is_verify_id").size() == 2);
		idle(300);
		assertSame(d, ShadowDialog.getLatestDialog());
		// A not-logged-in reply must not reopen the dialog either.
		server.reply("api.example/api/sdk/is_verify_id", 200, "{\"code\":1,\"message\":\"未登录\"}");
		StatReporter.initInstance(app).checkIdVerify();
		waitFor("3rd check", () -> server.requests("api.example/api/sdk/is_verify_id").size() == 3);
		idle(300);
		assertSame(d, ShadowDialog.getLatestDialog());
	}

	@Test
	public void notificationService() throws Exception {
		// Sets up the SDK instance that the service's request reads the game id from.
		GameSdkManager.getInstance(app);
		server.addMessage("player04");
		ServiceController<NotificationService> c = Robolectric.buildService(NotificationService.class,
				new Intent(app, NotificationService.class).putExtra("login_account", "player04"));
		// startCommand delivers the intent with the account extra, which triggers the immediate
		// check.
		c.create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The pending message produces exactly one notification.
		waitFor("notification", () -> shadowOf(nm).getAllNotifications().size() == 1);
		// Destroying the service removes the queued recheck.
		c.destroy();
	}

	@Test
	public void createLoginView() throws Exception {
		Activity game = activity();
		GameSdkManager sdk = init(game);
		server.addAccount("player05", "secret5");
		// The login view is embedded in the game's own activity instead of opening a separate
		// screen.
		game.setContentView(sdk.createLoginView(game));
		LoginTest.fill(game, "player05", "secret5", "login");
		assertEquals("player05", sent("www.gamesdk.example/api/message/get_notice").get("login_account"));
		// After login, the account is both current and saved, and crash_if_first becomes "false".
		assertEquals("player05 player05 false", sdk.getUserInfo().getLoginAccount() + " " + sdk.getSavedAccount()
				+ " " + app.getSharedPreferences("shoumeng_sdk", 0).getString("crash_if_first", ""));
		// An embedded login leaves the game activity running.
		assertFalse(game.isFinishing());
	}

	@Test
	public void noticeSetting() throws Exception {
		GameSdkManager sdk = GameSdkManager.getInstance(app);
		// Turning a notice on shows no toast, while turning one off shows the reminder toast.
		sdk.setNoticeEnabled(8, true);
		assertNull(ShadowToast.getLatestToast());
		sdk.setNoticeEnabled(7, false);
		assertEquals("已设置不再提醒，可进入用户中心进行手机绑定", ShadowToast.getTextOfLatestToast());
		SharedPreferences p = app.getSharedPreferences("notNotice", 0);
		// Each notice's flag is stored under its number in the notNotice preferences.
		assertEquals("false true", p.getBoolean("7", true) + " " + p.getBoolean("8", false));
	}
}
