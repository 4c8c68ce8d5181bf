/*
 * Robolectric tests for the exit dialog, the promotional image dialog and the resend countdown on
 * a button. The exit dialog first shows a bundled image and swaps in a downloaded banner once
 * sdk.exitImage is set. The promo dialog appears only when the image request returns usable data.
 * The countdown test advances the main looper by simulated seconds instead of waiting.
 */
package com.veldezo.shoumeng.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alrovan.utils.CountDownUtils;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.game.dialog.ExitImageDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ExitAndPromoTest extends SdkTestBase {
	/**
	 * Runs after every test, whether it passed or failed.
	 */
	@After
	public void resetCountDown() {
		ExitImageDialog.release();
	}

	/**
	 * The dialogs tag their views, so lookups go by tag instead of by id.
	 */
	private static ImageView image(Dialog d) {
		return d.findViewById(android.R.id.content).findViewWithTag("image");
	}

	private GameSdkManager loggedIn(Activity game) throws Exception {
		GameSdkManager sdk = init(game);
		login(sdk, "player1", "pass123");
		return sdk;
	}

	@Test
	public void exitDialog() throws Exception {
		Activity game = activity();
		GameSdkManager sdk = loggedIn(game);
		sdk.showExitDialog(game, null);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// Before the banner finishes downloading, the dialog already shows a decoded image while
		// exitImage is still null.
		BitmapDrawable first = (BitmapDrawable) image(d).getDrawable();
		assertNotNull(first.getBitmap());
		assertNull(sdk.exitImage);
		// The exit dialog asks for image class 1, while the promo test below asks for 4.
		assertEquals("1", sent("www.gamesdk.example/api/sdk/get_img").get("a_class"));
		waitFor("banner picture", () -> sdk.exitImage != null);
		// Once loaded, the banner replaces the first image in the open dialog.
		assertSame(sdk.exitImage, ((BitmapDrawable) image(d).getDrawable()).getBitmap());
		// Cancel closes the dialog and keeps the game running.
		d.findViewById(android.R.id.content).findViewWithTag("cancel").performClick();
		assertFalse(d.isShowing());
		assertFalse(game.isFinishing());
		// The same dialog is reopened to test the exit button, which also finishes the activity.
		d.show();
		d.findViewById(android.R.id.content).findViewWithTag("exit").performClick();
		assertFalse(d.isShowing());
		assertTrue(game.isFinishing());
	}

	@Test
	public void promoImage() throws Exception {
		Activity game = activity();
		GameSdkManager sdk = loggedIn(game);
		String img = "www.gamesdk.example/api/sdk/get_img";
		// A reply with result 1 means no promotion: no dialog appears and no banner is downloaded.
		server.reply(img, 200, "{\"result\":1}");
		sdk.loadExitImage("4");
		sent(img);
		// The idle lets any late callback run before the test asserts that nothing appeared.
		idle(300);
		assertFalse(ShadowDialog.getLatestDialog() instanceof ExitImageDialog);
		assertTrue(server.requests("127.0.0.1/img/banner.png").isEmpty());

		// Removing the canned reply and the recorded requests lets the default image reply through
		// for a clean second attempt.
		server.clearReply(img);
		server.clearRequests();
		sdk.loadExitImage("4");
		assertEquals("4", sent(img).get("a_class"));
		waitFor("promo", () -> ShadowDialog.getLatestDialog() instanceof ExitImageDialog);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		ImageView image = image(d);
		assertSame(sdk.exitImage, ((BitmapDrawable) image.getDrawable()).getBitmap());
		// The first child of the image's parent layout is the title text.
		assertEquals("示例活动", ((TextView) ((LinearLayout) image.getParent()).getChildAt(0)).getText().toString());
		// Destroying the SDK dismisses an open promo dialog.
		sdk.destroy();
		assertFalse(d.isShowing());
	}

	@Test
	public void countDown() throws Exception {
		Button button = new Button(app);
		int[] finished = { 0 };
		for (int round = 1; round <= 2; round++) {
			// Each round runs a fresh 3-second countdown, and finished counts the completed
			// callbacks.
			CountDownUtils count = new CountDownUtils(button, 3, () -> finished[0]++);
			// Message 0 starts the ticking, and the first idle shows the label for 3.
			count.handler.sendEmptyMessage(0);
			shadowOf(Looper.getMainLooper()).idle();
			// The labels count 3, 2, 1 with the button disabled, and the callback must not have
			// fired during them.
			for (int n = 3; n > 0; n--) {
				assertEquals("重新发送（" + n + "）", button.getText().toString());
				assertFalse(button.isEnabled());
				assertEquals(round - 1, finished[0]);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			}
			assertEquals("重新发送", button.getText().toString());
			assertTrue(button.isEnabled());
			// The extra time confirms the callback fires once per countdown and not again.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			assertEquals(round, finished[0]);
		}
		// A negative length finishes at once: the label resets, the button is enabled and the
		// count reaches 3.
		new CountDownUtils(button, -1, () -> finished[0]++).handler.sendEmptyMessage(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("重新发送 true 3", button.getText() + " " + button.isEnabled() + " " + finished[0]);
		// a countdown the game keeps no reference to still runs to its end
		new CountDownUtils(button, 3, () -> finished[0]++).handler.sendEmptyMessage(0);
		shadowOf(Looper.getMainLooper()).idle();
		// Forcing garbage collection checks that the pending ticks survive without an outside
		// reference.
		for (int i = 0; i < 3; i++) {
			System.gc();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// The unreferenced countdown still completed, which brings the count to 4.
		assertEquals("重新发送 true 4", button.getText() + " " + button.isEnabled() + " " + finished[0]);
	}
}
