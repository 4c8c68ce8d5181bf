package com.veldezo.shoumeng.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import com.veldezo.shoumeng.sdk.app.report.AnalyticsReporter;
import com.veldezo.shoumeng.sdk.app.report.EventReporter;
import com.veldezo.shoumeng.sdk.app.report.StatReporter;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.game.InitListener;
import com.veldezo.shoumeng.sdk.game.ShouMengSDKManager;
import com.veldezo.shoumeng.sdk.game.callback.LoginCallback;
import com.veldezo.shoumeng.sdk.game.model.UserInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/** Shared set-up: a fresh stand-in server and SDK state per test, and helpers to wait for the SDK's async work. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
	protected static final String DEVICE_ID = "test-device-0001";
	protected StandInServer server;
	protected Application app;
	/** What the InitListener given by {@link #init} was told: "success" or "failed code message". */
	protected final List<String> initEvents = new ArrayList<String>();

	@Before
	public void startServer() throws Exception {
		resetSdk();
		server = StandInServer.start();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@After
	public void stopServer() throws Exception {
		// requests still queued finish against this server, so none hangs on it and holds up the next test's
		CountDownLatch drained = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
		drained.await(30, TimeUnit.SECONDS);
		server.stop();
		assertEquals("sent in clear text", "[]", server.cleartext().toString());
		resetSdk();
	}

	/** Drops the SDK's singletons and static flags, as a new process would have them. */
	protected static void resetSdk() throws Exception {
		setStatic(GameSdkManager.class, "instance", null);
		setStatic(EventReporter.class, "instance", null);
		setStatic(AnalyticsReporter.class, "instance", null);
		setStatic(ShouMengSDKManager.class, "instance", null);
		StatReporter.release();
		for (String flag : new String[] { "reyunRegisterEnabled", "reyunLoginEnabled", "reyunPayEnabled",
				"tdRegisterEnabled", "tdLoginEnabled", "tdPayEnabled", "gdtRegisterEnabled", "gdtPayEnabled" }) {
			setStatic(StatReporter.class, flag, false);
		}
		ShouMengSDKManager.initActivity = null;
		GameSdkManager.themeId = 2;
		GameSdkManager.loginListener = null;
		GameSdkManager.loginAccountName = null;
		EventReporter.registerTag = 0;
	}

	protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	protected static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	protected static Activity activity() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Runs the main looper until done is true (the SDK's requests finish on background threads). */
	protected static void waitFor(String what, Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!done.call()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			idle(10);
		}
	}

	protected static void idle(long millis) throws InterruptedException {
		ShadowLooper.idleMainLooper();
		Thread.sleep(millis);
		ShadowLooper.idleMainLooper();
	}

	/** Waits until the server got a request at hostAndPath and gives the last one's parameters. */
	protected Map<String, String> sent(String hostAndPath) throws Exception {
		waitFor(hostAndPath, () -> !server.requests(hostAndPath).isEmpty());
		List<Map<String, String>> requests = server.requests(hostAndPath);
		return requests.get(requests.size() - 1);
	}

	protected void cacheDeviceId() {
		app.getSharedPreferences("shoumeng_sdk", 0).edit().putString("device_id", DEVICE_ID).commit();
	}

	/** Initialises the SDK on the given game activity with a cached device id and waits for the answer. */
	protected GameSdkManager init(Activity game) throws Exception {
		cacheDeviceId();
		GameSdkManager sdk = GameSdkManager.getInstance(game);
		sdk.initSdk(game, "", new InitListener() {
			@Override
			public void onInitSuccess() {
				initEvents.add("success");
			}

			@Override
			public void onInitFailed(int code, String message) {
				initEvents.add("failed " + code + " " + message);
			}
		});
		waitFor("init", () -> !initEvents.isEmpty());
		return sdk;
	}

	/** Logs an account the server knows in with loginWithPassword and gives the user. */
	protected UserInfo login(GameSdkManager sdk, String account, String password) throws Exception {
		server.addAccount(account, password);
		final UserInfo[] user = new UserInfo[1];
		sdk.loginWithPassword(account, password, new LoginCallback() {
			@Override
			public void onLoginSuccess(UserInfo userInfo) {
				user[0] = userInfo;
			}

			@Override
			public void onFailure(int code, String message) {
				throw new AssertionError(message);
			}
		});
		waitFor("login", () -> user[0] != null);
		return user[0];
	}

	protected static Intent nextStarted(Activity activity) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor("a started activity", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static View view(Activity activity, String tag) {
		return activity.getWindow().getDecorView().findViewWithTag(tag);
	}

	protected static void type(Activity activity, String tag, String text) {
		((EditText) view(activity, tag)).setText(text);
	}

	protected static void click(Activity activity, String tag) {
		view(activity, tag).performClick();
	}
}
