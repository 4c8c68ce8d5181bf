/*
 * Runs the example game under Robolectric against a local server and drives the SDK screens
 * through their view tags, as a player would. Before the game activity is built, the test grants
 * the phone-state permission and seeds a cached device id in the SDK's shared preferences. It
 * reaches each screen by polling an activity for its next started intent and then building that
 * intent's activity. If the first screen is the login screen, its register tag leads on to
 * registration. The server is stopped in finally whatever the outcome.
 */
package com.veldezo.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.game.activity.LoginActivity;
import com.veldezo.shoumeng.sdk.game.dialog.ExitDialog;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * Starts the stand-in server and the example game under Robolectric and walks it through as a player would: init,
 * register (or log in) with an account it types, pay with one payway, the game's reports, and exit.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameRun {
	/**
	 * Takes the last five digits of the clock: 1234567 % 100000 gives 34567, so the name is
	 * player34567; the name is 7 to 11 characters, inside the register screen's 6-20 rule.
	 */
	static final String ACCOUNT = "player" + (System.currentTimeMillis() % 100000);
	static final String PASSWORD = "secret2026";

	@Test
	public void walkThrough() throws Exception {
		StandInServer server = StandInServer.start();
		try {
			Application app = RuntimeEnvironment.getApplication();
			shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
			// A returning player's device: the device id an earlier run cached.
			app.getSharedPreferences("shoumeng_sdk", 0).edit().putString("device_id", "example-device-0001").commit();

			ActivityController<ExampleGameActivity> game = Robolectric.buildActivity(ExampleGameActivity.class).setup();
			// setup() has already run onCreate, which starts init; this only waits for it to
			// finish.
			step("init", () -> GameSdkManager.requireInstance().isInitialized());

			// The first SDK screen is started from the game activity, so its intent is polled
			// there.
			Activity screen = open(nextStarted(game.get()));
			// If login comes first, its register button starts the registration screen from the
			// login activity, so the next intent is polled on that screen instead of the game.
			if (screen instanceof LoginActivity) {
				click(screen, "register");
				screen = open(nextStarted(screen));
			}
			System.out.println("[run] " + screen.getClass().getSimpleName() + ": typing " + ACCOUNT);
			type(screen, "account", ACCOUNT);
			type(screen, "password", PASSWORD);
			click(screen, "register");

			// After registration the payment screen is started from the game activity again.
			Activity pay = open(nextStarted(game.get()));
			System.out.println("[run] payment screen: paying with manualpay");
			click(pay, "manualpay");
			// The manualpay choice leads through the game's pay callback to playAndExit; polling
			// covers the requests still running in the background.
			step("exit dialog", () -> ShadowDialog.getLatestDialog() instanceof ExitDialog);
			step("exit picture from the banner", () -> GameSdkManager.requireInstance().exitImage != null);
			Dialog exit = ShadowDialog.getLatestDialog();
			// The exit button is found by its tag under the dialog's content view; clicking it
			// must finish the game activity, which the next line asserts.
			exit.findViewById(android.R.id.content).findViewWithTag("exit").performClick();
			assertTrue(game.get().isFinishing());
			// Winds the lifecycle down so onDestroy releases the SDK; the idle lets last posted
			// work run before the server stops.
			game.pause().stop().destroy();
			idle(500);
			System.out.println("[run] the stand-in server answered " + server.addresses().size() + " requests");
		} finally {
			server.stop();
		}
	}

	private static void step(String name, Callable<Boolean> done) throws Exception {
		// Twenty-second deadline; each failed check asserts the time is still inside it, so a
		// condition that never holds fails the test with the step's name.
		long end = System.currentTimeMillis() + 20000;
		while (!done.call()) {
			assertTrue("timed out waiting for " + name, System.currentTimeMillis() < end);
			idle(20);
		}
		System.out.println("[run] " + name + " done");
	}

	private static void idle(long millis) throws InterruptedException {
		// Runs pending main-looper tasks, sleeps so background threads can progress, then runs
		// whatever they posted meanwhile.
		ShadowLooper.idleMainLooper();
		Thread.sleep(millis);
		ShadowLooper.idleMainLooper();
	}

	private static Intent nextStarted(Activity activity) throws Exception {
		// A one-element array lets the lambda hand back the intent it found, since a lambda can
		// capture only effectively final locals.
		final Intent[] next = new Intent[1];
		step("next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) throws Exception {
		// The activity class is loaded by name from the intent and built with that intent, so the
		// new screen sees its extras.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static View view(Activity activity, String tag) {
		// findViewWithTag gives null for an unknown tag, and the caller's cast or click then
		// throws.
		return activity.getWindow().getDecorView().findViewWithTag(tag);
	}

	private static void type(Activity activity, String tag, String text) {
		((EditText) view(activity, tag)).setText(text);
	}

	private static void click(Activity activity, String tag) {
		view(activity, tag).performClick();
	}
}
